/*
 * Fills the Info_Activity_SO detail screen after its data has loaded, in two steps chained by
 * action code. Action 0 wires the episodes button to an InfoClickHandler with action 3, then posts
 * a new task with action 1 to the UI thread. Any non-zero action writes each text field, using a
 * fallback for missing data, and then reveals the content views.
 */
package app.dispatch2;

import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;

public final class InfoPopulateTask implements Runnable { public final Info_Activity_SO activity; public final int action;
    public InfoPopulateTask(Info_Activity_SO activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                this.activity.episodesButton.setOnClickListener(new InfoClickHandler(this.activity, 3));
                // The view updates in the default branch go through runOnUiThread instead of
                // running here, so action 0 may start off the UI thread. The listener is attached
                // before that post.
                this.activity.runOnUiThread(new InfoPopulateTask(this.activity, 1));
                return;
            }
            default: {
                if(this.activity.description != null && !this.activity.description.isEmpty()) {
                    // Three fixed brand phrases (Arabic, lowercase English and capitalised
                    // English) are rewritten to the app's own name. Each replace is
                    // case-sensitive, so any other casing passes through unchanged.
                    this.activity.descriptionText.setText(this.activity.description.replace("سي دراما", "سيما كلاود").replace("see drama", "cima cloud").replace("See Drama", "Cima Cloud"));
                }
                else {
                    this.activity.descriptionText.setText("غير متوفر");
                }

                // The series test runs first, so a type containing both "serie" and "movie" is
                // labelled a series. A null or empty type falls through to N/A.
                if(this.activity.type != null && !this.activity.type.isEmpty() && this.activity.type.contains("serie")) {
                    this.activity.typeText.setText("مسلسل");
                }
                else if(this.activity.type != null && !this.activity.type.isEmpty() && this.activity.type.contains("movie")) {
                    this.activity.typeText.setText("فيلم");
                }
                else {
                    this.activity.typeText.setText("N/A");
                }

                if(this.activity.genres != null && !this.activity.genres.isEmpty()) {
                    this.activity.genresText.setText(this.activity.genres);
                }
                else {
                    this.activity.genresText.setText("دراما");
                }

                if(this.activity.year != null && !this.activity.year.isEmpty()) {
                    this.activity.yearText.setText(this.activity.year);
                }
                else {
                    this.activity.yearText.setText("N/A");
                }

                // Movies always show a fixed count of one episode, whatever episodeCount holds;
                // every other type shows a season count.
                if(this.activity.type != null && !this.activity.type.isEmpty() && this.activity.type.contains("movie")) {
                    this.activity.countText.setText("عدد الحلقات : 1");
                }
                else if(this.activity.episodeCount != null && !this.activity.episodeCount.isEmpty()) {
                    // The season word is stripped and written back into activity.episodeCount, so
                    // later readers get the stripped form. These include the favourite record and
                    // the episode intent built in InfoClickHandler. For example, "3 Seasons"
                    // becomes "3 " with a trailing space.
                    this.activity.episodeCount = this.activity.episodeCount.replaceAll("(?i)seasons?|season", "");
                    this.activity.countText.setText("عدد المواسم : " + this.activity.episodeCount);
                }
                else {
                    this.activity.countText.setText("عدد المواسم : N/A");
                }

                // The spinner is hidden (8 is View.GONE) and the content views are shown (0 is
                // View.VISIBLE) only after every text has been set.
                this.activity.progressBar.setVisibility(8);
                this.activity.contentLayout.setVisibility(0);
                this.activity.episodesButton.setVisibility(0);
                this.activity.titleText.setVisibility(0);
                this.activity.posterImage.setVisibility(0);
                this.activity.typeLabel.setVisibility(0);
                this.activity.yearLabel.setVisibility(0);
                this.activity.typeText.setVisibility(0);
                this.activity.yearText.setVisibility(0);
                this.activity.countText.setVisibility(0);
                this.activity.menuButton.setVisibility(0);
                this.activity.favoriteButton.setVisibility(0);
                this.activity.descriptionText.setVisibility(0);
                this.activity.genresText.setVisibility(0);
                this.activity.coverImage.setVisibility(0);
                if(this.activity.descriptionText.getText().toString().isEmpty()) {
                    this.activity.emptyDescriptionText.setVisibility(0);
                }
                else {
                    this.activity.emptyDescriptionText.setVisibility(8);
                }

                if(this.activity.genresText.getText().toString().isEmpty()) {
                    this.activity.genresText.setVisibility(0);
                    this.activity.genresText.setText("دراما");
                }

                return;
            }
        }
    }
}
