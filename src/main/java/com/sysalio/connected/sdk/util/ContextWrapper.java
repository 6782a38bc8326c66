/*
 * Routes the SDK's Context calls through one object: receiver registration, permission checks, the
 * platform version and the connectivity manager's networks. The network lookups turn null platform
 * results into Optionals, so callers test isPresent() instead of null. getAllNetworks yields
 * Optional<Network> items that can be passed one at a time to getNetworkInfo. The connectivity
 * manager is fetched from the wrapped context on every call and is never cached.
 */
package com.sysalio.connected.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.sysalio.connected.sdk.util.optional.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Android {@link Context} calls the SDK makes: receivers, permissions, the connectivity
 * manager's networks and the platform version. Values Android may leave null come as {@link Optional}.
 */
public class ContextWrapper {

    private final Context mContext;

    public ContextWrapper(Context context) {
        mContext = context;
    }

    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilterWrapper intentFilter) {
        // Android returns the current sticky broadcast that matches the filter, or null when there
        // is none.
        return mContext.registerReceiver(receiver, intentFilter.getIntentFilter());
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        mContext.unregisterReceiver(receiver);
    }

    public int checkCallingOrSelfPermission(String permission) {
        return mContext.checkCallingOrSelfPermission(permission);
    }

    /**
     * @return Build.VERSION.SDK_INT of the device.
     */
    public int getAndroidVersion() {
        // Read from Build, not from mContext, so the wrapped context plays no part here.
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return every network the connectivity manager knows, empty when it has no list.
     */
    public Optional<List<Optional<Network>>> getAllNetworks() {
        Network[] networks = getConnectivityManager().getAllNetworks();
        // Stays null when the manager returns no array, so the result is an empty Optional rather
        // than an empty list; two networks give a present list of two present Optionals.
        List<Optional<Network>> result = null;
        if (networks != null) {
            result = new ArrayList<Optional<Network>>();
            for (Network network : networks) {
                result.add(new Optional<Network>(network));
            }
        }
        return new Optional<List<Optional<Network>>>(result);
    }

    /**
     * @return the network's info, empty for an absent network or one Android has no info for.
     */
    public Optional<NetworkInfo> getNetworkInfo(Optional<Network> network) {
        NetworkInfo info = null;
        // An absent network never reaches the connectivity manager.
        if (network.isPresent()) {
            info = getConnectivityManager().getNetworkInfo(network.get());
        }
        return new Optional<NetworkInfo>(info);
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
