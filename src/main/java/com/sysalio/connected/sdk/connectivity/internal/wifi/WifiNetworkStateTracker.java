/*
 * Tracks Wi-Fi networks through a ConnectivityManager callback limited to the Wi-Fi transport, and
 * turns availability and loss into WIFI_CONNECTED and WIFI_DISCONNECTED internal events. start
 * must be called before any callback arrives, and stop undoes it. The mIsRegistered flag turns a
 * repeated start or stop into a logged no-op. The other callbacks only log.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.util.ContextWrapper;

import timber.log.Timber;

public class WifiNetworkStateTracker extends ConnectivityManager.NetworkCallback {

    private final Context mApplicationContext;
    /**
     * Guards against registering this callback twice, or unregistering it when it is not
     * registered.
     */
    private boolean mIsRegistered = false;

    public WifiNetworkStateTracker(ContextWrapper contextWrapper) {
        // Keeps only the application context, which outlives whatever component created the
        // tracker while the callback stays registered.
        this.mApplicationContext = contextWrapper.getApplicationContext();
    }

    public void start() {
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        ConnectivityManager cm = (ConnectivityManager) mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registration happens at most once until stop clears the flag.
        if (cm != null && !mIsRegistered) {
            cm.registerNetworkCallback(request.build(), this);
            mIsRegistered = true;
        } else {
            Timber.e("ConnectivityManager is null! We won't get any network callbacks");
        }
    }

    public void stop() {
        ConnectivityManager cm = (ConnectivityManager) mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && mIsRegistered) {
            cm.unregisterNetworkCallback(this);
            mIsRegistered = false;
        } else {
            Timber.w("ConnectivityManager is null! Couldn't stop BtPairingCallback");
        }
    }

    @Override
    public void onAvailable(Network network) {
        Timber.i("onAvailable(%s)", network);
        new InternalConnectionEventBroadcastNotifier(mApplicationContext).sendNotification(InternalConnectionEvent.WIFI_CONNECTED, null);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        Timber.v("Wifi will go down soon, networkId [%s], maxMsToLive [%d]", network.toString(), maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        Timber.i("onLost(%s)", network);
        new InternalConnectionEventBroadcastNotifier(mApplicationContext.getApplicationContext()).sendNotification(InternalConnectionEvent.WIFI_DISCONNECTED, null);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Timber.v("Wifi network capabilities changed, networkId [%s] \n NetworkCapabilities [%s]", network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Timber.v("Wifi network link properties changed, networkId [%s] \n LinkProperties [%s]", network, linkProperties);
    }
}
