/*
 * Hides the progress bar of the ErrorScreen held by a RequestCallback and shows that screen's load
 * error; both type branches do exactly the same.
 */
package app.handlers;

public final class HideProgressRunnable implements Runnable {
   public final int type;
   public final RequestCallback callback;

   public HideProgressRunnable(RequestCallback callback, int type) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         this.callback.screen.progressBar.setVisibility(8);
         ErrorScreen.showLoadError(this.callback.screen);
         return;
      default:
         this.callback.screen.progressBar.setVisibility(8);
         ErrorScreen.showLoadError(this.callback.screen);
      }
   }
}
