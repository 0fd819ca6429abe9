/*
 * Runnable that logs an extraction error message at error level under the "Extraction Error" tag.
 * Every branch of the switch, including the default, makes the same call, so kind does not change
 * the output.
 */
package app.callbacks2;

import android.util.Log;

public final class ExtractionErrorLogger implements Runnable {

    public final String message;
    public final int kind;

    public ExtractionErrorLogger(String message, int kind) {
        this.kind = kind;
        this.message = message;

    }

    @Override
    public void run() {
        // Kinds 1 to 7 and any other value all reach an identical Log.e call with the same tag and
        // message.
        switch (kind) {
            case 1:
                Log.e("Extraction Error", message);
                break;
            case 2:
                Log.e("Extraction Error", message);
                break;
            case 3:
                Log.e("Extraction Error", message);
                break;
            case 4:
                Log.e("Extraction Error", message);
                break;
            case 5:
                Log.e("Extraction Error", message);
                break;
            case 6:
                Log.e("Extraction Error", message);
                break;
            case 7:
                Log.e("Extraction Error", message);
                break;
            default:
                Log.e("Extraction Error", message);
                break;
        }

    }
}
