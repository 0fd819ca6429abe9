/*
 * Updates an Info_Activity_JO screen, which it reads as the owner of a RequestHolder, with the
 * work chosen by mode. Mode 1 fills the story, genre, type, info and episode views from the
 * activity's text fields and substitutes Arabic placeholders for missing values. It then hides the
 * progress bar and shows the content views and labels. Mode 0 and any other value call
 * Info_Activity_JO.finishLoading on that activity. Because it touches views, it has to run on the
 * Android UI thread.
 */
package app.obretec.video;

import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.callbacks2.RequestHolder;
import app.listeners.RetryClickListener;

public final class InfoDetailsRunnable implements Runnable {
    /**
     * Selects the branch in run: 1 fills in the details, while 0 and every other value only finish
     * loading.
     */
    public final int mode;
    /**
     * run casts its owner to Info_Activity_JO; any other owner type throws ClassCastException,
     * which is caught and printed only inside mode 1.
     */
    public final RequestHolder target;

    public InfoDetailsRunnable(RequestHolder requestHolder, int mode) {
        this.mode = mode;
        this.target = requestHolder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RequestHolder requestHolder = this.target;
        switch (mode) {
            case 0:
                Info_Activity_JO.finishLoading((Info_Activity_JO) requestHolder.owner);
                return;
            case 1:
                try {
                    Info_Activity_JO info_Activity_JO = (Info_Activity_JO) requestHolder.owner;
                    // The RetryClickListener, with code 4 and a reference back to this runnable,
                    // is attached before any text is set, so the button is wired even if a later
                    // step throws.
                    info_Activity_JO.actionButton.setOnClickListener(new RetryClickListener(this, 4));
                    // A null or empty story shows the Arabic "not available" text.
                    if (info_Activity_JO.storyText == null || info_Activity_JO.storyText.isEmpty()) {
                        info_Activity_JO.storyView.setText("غير متوفر");
                    } else {
                        info_Activity_JO.storyView.setText(info_Activity_JO.storyText);
                    }
                    // A missing genre falls back to the Arabic "entertainment" label, and the type
                    // and info views below fall back to "N/A".
                    if (info_Activity_JO.genreText == null || info_Activity_JO.genreText.isEmpty()) {
                        info_Activity_JO.genreView.setText("ترفيهي");
                    } else {
                        info_Activity_JO.genreView.setText(info_Activity_JO.genreText);
                    }
                    if (info_Activity_JO.typeText == null || info_Activity_JO.typeText.isEmpty()) {
                        info_Activity_JO.typeView.setText("N/A");
                    } else {
                        info_Activity_JO.typeView.setText(info_Activity_JO.typeText);
                    }
                    if (info_Activity_JO.infoText == null || info_Activity_JO.infoText.isEmpty()) {
                        info_Activity_JO.infoView.setText("N/A");
                    } else {
                        info_Activity_JO.infoView.setText(info_Activity_JO.infoText);
                    }
                    // Movies always count as a single episode
                    if (info_Activity_JO.typeText != null
                            && (info_Activity_JO.typeText.contains("فيلم")
                            || info_Activity_JO.typeText.contains("movie")
                            || info_Activity_JO.typeText.contains("movies"))) {
                        info_Activity_JO.episodesView.setText("عدد الحلقات : 1");
                    } else if (info_Activity_JO.episodesText == null || info_Activity_JO.episodesText.isEmpty()) {
                        info_Activity_JO.episodesView.setText("عدد الحلقات : N/A");
                    } else {
                        // Removes the Arabic word for "episode" wherever the \b boundaries match
                        // and keeps the rest of the text as it is.
                        info_Activity_JO.episodesView.setText(info_Activity_JO.episodesText.replaceAll("\\bحلقة\\b", ""));
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE: the spinner is hidden and every detail
                    // view and label is revealed in one pass.
                    info_Activity_JO.progressBar.setVisibility(8);
                    info_Activity_JO.contentLayout.setVisibility(0);
                    info_Activity_JO.actionButton.setVisibility(0);
                    info_Activity_JO.posterView.setVisibility(0);
                    info_Activity_JO.titleView.setVisibility(0);
                    info_Activity_JO.storyLabel.setVisibility(0);
                    info_Activity_JO.genreLabel.setVisibility(0);
                    info_Activity_JO.typeView.setVisibility(0);
                    info_Activity_JO.infoView.setVisibility(0);
                    info_Activity_JO.episodesView.setVisibility(0);
                    info_Activity_JO.typeLabel.setVisibility(0);
                    info_Activity_JO.infoLabel.setVisibility(0);
                    info_Activity_JO.storyView.setVisibility(0);
                    info_Activity_JO.genreView.setVisibility(0);
                    info_Activity_JO.episodesLabel.setVisibility(0);
                    // Reads back the text just set, so noStoryView is shown only when storyView
                    // actually holds an empty string.
                    if (info_Activity_JO.storyView.getText().toString().isEmpty()) {
                        info_Activity_JO.noStoryView.setVisibility(0);
                    } else {
                        info_Activity_JO.noStoryView.setVisibility(8);
                    }
                    // If the genre view reads empty, it is made visible and given the default
                    // genre label.
                    if (info_Activity_JO.genreView.getText().toString().isEmpty()) {
                        info_Activity_JO.genreView.setVisibility(0);
                        info_Activity_JO.genreView.setText("ترفيهي");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Any mode other than 0 or 1 finishes loading in the same way as mode 0.
                Info_Activity_JO.finishLoading((Info_Activity_JO) requestHolder.owner);
                return;
        }
    }
}
