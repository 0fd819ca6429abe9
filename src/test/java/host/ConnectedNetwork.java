package host;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Host stand-in (robolectric.properties) for a connected device's ConnectivityManager: the network
 * Robolectric reports as connected has internet (and is not VCN managed, as a default request
 * asks), and a NetworkCallback registered for a request it satisfies hears of it at once
 * (onAvailable on the callback's handler), as on a device. Robolectric delivers that only when a
 * test sets the capabilities.
 */
@Implements(ConnectivityManager.class)
public class ConnectedNetwork extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected NetworkCapabilities getNetworkCapabilities(Network network) {
        NetworkCapabilities caps = super.getNetworkCapabilities(network);
        if (caps != null && network.equals(getActiveNetwork())
                && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            caps = new NetworkCapabilities(caps);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
        }
        return caps;
    }

    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback,
            Handler handler) {
        super.registerNetworkCallback(request, callback, handler);
        Network active = getActiveNetwork();
        if (active != null && getNetworkCapabilities(active) != null) {
            setNetworkCapabilities(active, getNetworkCapabilities(active)); // Robolectric tells the new matching callbacks
        }
    }
}
