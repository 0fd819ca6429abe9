package androidx.emoji2.text;

import java.util.ArrayList;

/**
 * R8 lambda group of the app parked in androidx.emoji2.text: a Runnable(kind, owner, list, label) posted
 * to the UI thread by the link callbacks; it adds every link of the list to the owner screen's server list.
 */
public final class n_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final ArrayList list;
    public final String label;

    public n_2(int kind, Object owner, ArrayList list, String label) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.label = label;
    }

    @Override
    public void run() {
        // label fills the last (referer) slot, as in the callbacks' own add lines. The display name
        // is the one the sibling onError of kinds 2, 5 and 9 logs under ("VK").
        switch (kind) {
            case 2: {
                com.app.cimacloud.Server_BO.Activity.Server_Activity_BO activity = ((app.callbacks2.ExtractorResultCallback) owner).activity;
                for (int i = 0; i < list.size(); i++) {
                    activity.serverItems.add(new app.model.ServerItem((String) list.get(i), "سيرفر : VK", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
                    com.app.cimacloud.Server_BO.Activity.Server_Activity_BO.refreshUi(activity);
                }
                break;
            }
            case 5: {
                com.app.cimacloud.Server_JO.Activity.Server_Activity_JO activity = ((app.obretec.video.VideoUrlCallback) owner).activity;
                for (int i = 0; i < list.size(); i++) {
                    activity.servers.add(new model.VideoEntry((String) list.get(i), "سيرفر : VK", activity.contentTitle, activity.contentImage, activity.contentDetails, label));
                    com.app.cimacloud.Server_JO.Activity.Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            }
            case 9: {
                com.app.cimacloud.Server_SV.Activity.Server_Activity_SV activity = ((app.video.links.GenericLinkCallbacks) owner).activity;
                for (int i = 0; i < list.size(); i++) {
                    activity.items.add(new model.VideoEntry((String) list.get(i), "سيرفر : VK", activity.episodeTitle, activity.showName, activity.detailUrl, label));
                    com.app.cimacloud.Server_SV.Activity.Server_Activity_SV.showLoadingError(activity);
                }
                break;
            }
            default:
                // Kinds 3 (ServerLinkCallback, DS), 7 (FilmUrlCallback, SM) and 8 (VideoSourceCallback, SO):
                // the display name these add under cannot be read from the callers; not written yet.
                break;
        }
    }
}
