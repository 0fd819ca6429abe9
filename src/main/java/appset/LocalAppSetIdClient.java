package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;

/**
 * The Play services app-set id client of play-services-appset (an obfuscated internal class
 * there), reached through its public entry AppSet.getClient.
 */
public final class LocalAppSetIdClient implements AppSetIdClient {
    private final Context context;
    private final GoogleApiAvailabilityLight availability;

    public LocalAppSetIdClient(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
        this.availability = availability;
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return AppSet.getClient(context).getAppSetIdInfo();
    }
}
