/*
 * Shows the error state of the server screen owned by the given ServerCallback. ServerCallback
 * posts code 0 on a network failure, 1 on an unsuccessful response and 2 on a failed body read,
 * and all three act the same.
 */
package app.tasks;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

public final class ServerLoadTask implements Runnable {
  public final ServerCallback holder;

  public final int code;

  public ServerLoadTask(ServerCallback holder, int code) {
    this.code = code;
    this.holder = holder;
  }

  @Override public final void run() {
    int code = this.code;
    ServerCallback holder = this.holder;
    switch (code) {
      default: {
        Server_Activity_PM.showError(holder.activity);
        break;
      }
      case 0: {
        Server_Activity_PM.showError(holder.activity);
        break;
      }
      case 1: {
        Server_Activity_PM.showError(holder.activity);
        break;
      }
    }
  }
}
