/*
 * Listens for Wi-Fi state, scan-result and supplicant-state broadcasts and turns them into
 * internal connection events sent through InternalConnectionEventBroadcastNotifier. onReceive logs
 * the current supplicant state and then dispatches on the intent action, with one handler per
 * action. The supplicant handler keeps the previous state in a static field shared by all
 * instances, so each disconnect is judged against the state reported by the broadcast before it.
 * Scan results are filtered for SSIDs that pass isCarSsid. When no results come back, the handler
 * checks location services and the coarse location permission and reports each one that is
 * missing.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.util.IntentFilterWrapper;

import timber.log.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link WifiBroadcastReceiver}.
 */
final class WifiBroadcastReceiverImpl extends WifiBroadcastReceiver {

    /**
     * Supplicant state from the previous SUPPLICANT_STATE_CHANGED broadcast. It is static, so
     * every receiver instance shares it, and it stays null until the first such broadcast arrives.
     */
    private static SupplicantState sLastState;

    @Override
    public IntentFilterWrapper getIntentFilter() {
        // The filter lists exactly the three actions that onReceive switches on; an action added
        // here without a matching case falls to the default branch and is only logged.
        final IntentFilterWrapper intentFilter = new IntentFilterWrapper(new IntentFilter());
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        Timber.v("onReceive() action = %s", action);

        // This lookup only feeds the log line below; dispatch does not depend on it, and a missing
        // manager or connection info just skips the log.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (wifiInfo != null) {
            SupplicantState supplicantState = wifiInfo.getSupplicantState();
            Timber.i("State : %s ", supplicantState.name());
        }

        // A null action skips dispatch entirely, after the logging above has run.
        if (action != null) {
            switch (action) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    notifyAboutWifiStateChange(context, intent);
                    break;
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    notifyAboutWifiScanResultsAvailable(context);
                    break;
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    handleSupplicantStateChanged(context, intent);
                    break;
                default:
                    Timber.i("No case is define for the action:%s", action);
                    break;
            }
        }
    }


    private void handleSupplicantStateChanged(Context context, Intent intent) {
        SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        // -1 marks a missing error extra, so it never equals ERROR_AUTHENTICATING.
        int errorState = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);

        Timber.i("SupplicantState : %s , errorState : %s", supplicantState.name(), errorState);

        // Example: a FOUR_WAY_HANDSHAKE broadcast followed by DISCONNECTED with no error extra
        // raises WIFI_WRONG_CREDENTIALS through the second clause, while DISCONNECTED after
        // COMPLETED raises nothing unless the error extra equals ERROR_AUTHENTICATING.
        if (supplicantState.equals(SupplicantState.DISCONNECTED)
            && ((errorState == WifiManager.ERROR_AUTHENTICATING)
            || (sLastState != null && sLastState == SupplicantState.FOUR_WAY_HANDSHAKE))) {
            // An authentication error or a disconnect right after the handshake means wrong credentials
            Timber.w("wifi credentials are wrong");
            new InternalConnectionEventBroadcastNotifier(context).sendNotification(InternalConnectionEvent.WIFI_WRONG_CREDENTIALS, null);
        }

        // Recorded after the check and for every state, so the next broadcast compares against
        // this one; storing it before the check would make the handshake clause compare
        // DISCONNECTED with itself.
        sLastState = supplicantState;
    }

    private void notifyAboutWifiStateChange(Context context, Intent intent) {
        InternalConnectionEventNotifier notifier = new InternalConnectionEventBroadcastNotifier(context);
        // A missing extra defaults to WIFI_STATE_UNKNOWN; that value and the transitional ENABLING
        // and DISABLING states send no event.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

        Timber.v("wifi state change to %d", state);

        if (state == WifiManager.WIFI_STATE_ENABLED) {
            notifier.sendNotification(InternalConnectionEvent.WIFI_ENABLED, null);
        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
            notifier.sendNotification(InternalConnectionEvent.WIFI_DISABLED, null);
        }
    }

    private void notifyAboutWifiScanResultsAvailable(Context context) {
        Timber.v("wifi scanresults available");

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = null;
        if (wifiManager != null) {
            try {
                // Reading scan results can throw SecurityException when permission is missing; it
                // is logged and scanResults stays null, which sends control to the empty-results
                // branch.
                scanResults = wifiManager.getScanResults();
            } catch (SecurityException securityException) {
                Timber.i(securityException);
            }
        }

        // With results present, the matching SSIDs are sent as a String array under
        // EXTRA_SCAN_RESULT_SSIDS; if none match, the no-vehicle-network event is sent without
        // params.
        if (scanResults != null && scanResults.size() > 0) {
            String[] bmwScanResults = getCarSsids(scanResults);
            if (bmwScanResults.length > 0) {
                Map<String, Serializable> scanResultParams = new HashMap<>();
                scanResultParams.put("EXTRA_SCAN_RESULT_SSIDS", bmwScanResults);
                new InternalConnectionEventBroadcastNotifier(context).sendNotification(InternalConnectionEvent.WIFI_VEHICLE_NETWORK_IN_RANGE, scanResultParams);
            } else {
                new InternalConnectionEventBroadcastNotifier(context).sendNotification(InternalConnectionEvent.WIFI_NO_VEHICLE_NETWORK_IN_RANGE, null);
            }
        } else {
            // Both checks run independently, so zero, one or two events may be sent before the
            // empty result is logged.
            if (!isLocationServiceAvailable(context)) {
                new InternalConnectionEventBroadcastNotifier(context).sendNotification(InternalConnectionEvent.LOCATION_SERVICE_DISABLED, null);
            }

            if (!isCoarseLocationGranted(context)) {
                new InternalConnectionEventBroadcastNotifier(context).sendNotification(InternalConnectionEvent.ACCESS_LOCATION_PERMISSION_NOT_GRANTED, null);
            }

            Timber.d("ScanResults empty");
        }
    }

    /**
     * @param context to access location manager
     * @return whether the gps or the network location provider is enabled
     */
    private boolean isLocationServiceAvailable(Context context) {
        // Each provider is queried in its own try block, so a failure on one still lets the other
        // count; the result stays false when no LocationManager is returned.
        boolean result = false;
        boolean gpsProviderEnabled = false;
        boolean networkProviderEnabled = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {

            try {
                gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                Timber.d("isProviderEnabled(LocationManager.GPS_PROVIDER) failed. " + ex.getMessage());
            }

            try {
                networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                Timber.d("isProviderEnabled(LocationManager.NETWORK_PROVIDER) failed. " + ex.getMessage());
            }

            // Either provider is enough: for example, gps false and network true returns true.
            result = gpsProviderEnabled || networkProviderEnabled;
            Timber.v("isLocationServiceAvailable(): gps: %b network: %b", gpsProviderEnabled, networkProviderEnabled);
        } else {
            Timber.w("isLocationServiceAvailable(): could not retrieve location manager");
        }
        return result;
    }

    /**
     * @param context To check the permission
     * @return is coarse location permission granted
     */
    private boolean isCoarseLocationGranted(Context context) {
        // checkCallingOrSelfPermission also grants when an IPC caller holds the permission, not
        // only this app.
        return (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Keeps scan order and duplicates, so the same SSID seen from two access points appears twice
     * in the array.
     */
    private String[] getCarSsids(List<ScanResult> scanResults) {
        List<String> carSsids = new ArrayList<>();
        for (ScanResult scanResult : scanResults) {
            if (isCarSsid(scanResult.SSID)) {
                carSsids.add(scanResult.SSID);
            }
        }
        return carSsids.toArray(new String[]{});
    }

    private boolean isCarSsid(String ssid) {
        // Case-sensitive substring match, so the marker can appear anywhere in the SSID, not only
        // as a prefix.
        return ssid.contains("DIRECT-BMW");
    }
}
