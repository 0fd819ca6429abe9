/*
 * Runnable that hides the progressAnimation of the SearchFragment stored in its ResultCallback's
 * target field; every kind value takes the same step.
 */
package app.ui2;

import android.view.View;

import app.ui.listeners.ResultCallback;

public final class HideProgressRunnable implements Runnable {

    public HideProgressRunnable(ResultCallback resultCallback, int i) {
        this.kind = i;
        this.target = resultCallback;
    }

    public final int kind;
    public final ResultCallback target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SearchFragment) this.target.target).progressAnimation.setVisibility(View.GONE);
                break;
            default:
                ((SearchFragment) this.target.target).progressAnimation.setVisibility(View.GONE);
                break;
        }
    }
}
