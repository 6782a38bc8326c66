/*
 * Connects the device to a WPA or WPA2 network through WifiManager, and answers queries about
 * Wi-Fi state, permissions, whether an SSID appears in scan results, the device subnet and socket
 * binding. A connection attempt builds a WifiConfiguration from the credentials, adds it, then
 * enables it and forces a reconnect, throwing WifiException at each step that fails. Status
 * queries go through getWifiNetwork, which walks the networks exposed by ContextWrapper and picks
 * a Wi-Fi one whose NetworkInfo isConnected and isConnecting read. The constructor starts a scan
 * when checkPermission passes; checkAvailability later reads scan results through getScanResults.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.WifiService.WifiException.ExceptionCause;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.util.ContextWrapper;
import com.sysalio.connected.sdk.util.optional.Optional;

import timber.log.Timber;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Manages the connection to a Wifi network.
 */
public class WifiServiceImpl implements WifiService {

    /**
     * Written into every configuration this class builds; the platform uses it to rank configured
     * networks.
     */
    private static final int WIFI_CONFIG_PRIORITY = 100;

    private final ContextWrapper mContext;
    /**
     * May be null. The constructor checks for null, but the other methods call it directly and so
     * need a non-null manager.
     */
    private final WifiManager mWifiManager;
    /**
     * Set at the start of every connection attempt that is not discarded, even when it then
     * throws.
     */
    private String mLastConnectedSsid = null;


    public WifiServiceImpl(ContextWrapper context, WifiManager wifiManager) {
        mWifiManager = wifiManager;
        mContext = context;

        // A scan is requested only when the manager exists and both the connect and coarse
        // location permissions are granted. Any exception from startScan is logged and swallowed,
        // so construction still succeeds.
        if (mWifiManager != null) {
            if (checkPermission()) {
                Timber.v("start new scan for Wifi access points");
                try {
                    mWifiManager.startScan();
                } catch (Exception exception) {
                    Timber.i(exception, "Exception during WifiManager.scan()");
                }
            } else {
                Timber.v("Permission ACCESS_COARSE_LOCATION is not granted, not allowed to scan");
            }
        }
    }

    /**
     * Strips one pair of surrounding double quotes, the form in which WifiInfo.getSSID reports
     * named networks. For example, "\"Car\"" becomes "Car", while a null or unquoted value is
     * returned unchanged.
     */
    public static String removeEnclosingQuotation(String ssid) {
        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Override
    public String getLastConnectedSsid() {
        return mLastConnectedSsid;
    }


    @Override
    public void startConnectingToWifiNetwork(WifiCredentials settings) throws WifiException {
        Timber.v("startConnectionToWifiNetwork with %s", settings.getSsid());
        // When Wi-Fi is connected with this network or connecting, nothing is added or enabled.
        if (!isWifiConnectingOrConnected(settings.getSsid())) {
            mLastConnectedSsid = settings.getSsid();
            // The network is added before the enabled check, so with Wi-Fi disabled the
            // configuration is still saved and WIFI_DISABLED is thrown afterwards.
            WifiConfiguration wifiConfig = addOrUpdateWifiNetwork(settings);

            if (!mWifiManager.isWifiEnabled()) {
                throw new WifiException(ExceptionCause.WIFI_DISABLED, settings.getSsid());
            }

            // This exception carries the quoted configuration SSID, while the WIFI_DISABLED
            // exception above carries the raw one.
            if (wifiConfig.networkId == -1) {
                String msg = "startConnectingToWifiNetwork failed. Could not add network with SSID: "
                    + settings.getSsid()
                    + " due to insufficient permissions. This happens if the given wifi credentials were added by hand or another app";
                throw new WifiException(ExceptionCause.ADD_NETWORK_FAILED, wifiConfig.SSID, msg);
            } else {
                enableNetwork(wifiConfig);
            }
        } else {
            Timber.d("WIFI is already connecting or already connected. Discard connection attempt");
        }
    }

    private boolean isWifiConnectingOrConnected(String ssid) {
        // Short-circuits, so isConnecting runs only when not already connected to ssid. A
        // CONNECTING state toward any network, not only ssid, discards the attempt.
        return isConnectedWith(ssid) || isConnecting();
    }


    /*
     * Add a new network description to the set of configured networks. The networkId field of the supplied configuration object is ignored.
     */
    private WifiConfiguration addOrUpdateWifiNetwork(WifiCredentials wifiCredentials) {
        Timber.v("addOrUpdateWifiNetwork with %s", wifiCredentials.getSsid());
        WifiConfiguration wifiConfig = getWifiConfiguration(wifiCredentials);
        // The returned id is stored on the configuration itself, so the caller reads success or
        // failure from wifiConfig.networkId.
        wifiConfig.networkId = mWifiManager.addNetwork(wifiConfig);
        // networkId -1 implies insufficient permissions.
        return wifiConfig;
    }

    /*
     * Enables the configured network and triggers a reconnect.
     */
    private void enableNetwork(WifiConfiguration wifiConfig) throws WifiException {
        // Passing true asks the platform to disable the other configured networks so this one is
        // chosen; reconnect then forces association rather than waiting for the next automatic
        // selection.
        if (mWifiManager.enableNetwork(wifiConfig.networkId, true)) {
            mWifiManager.reconnect();
            Timber.v("Successfully initiated connection attempt to network %s with id %s", wifiConfig.SSID, wifiConfig.networkId);
        } else {
            throw new WifiException(ExceptionCause.ENABLE_WIFI_NETWORK_FAILED, wifiConfig.SSID);
        }
    }

    private WifiConfiguration getWifiConfiguration(WifiCredentials wifiCredentials) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // SSID and key are wrapped in double quotes, the form WifiConfiguration expects for plain
        // ASCII values. For example, SSID Car and key secret become "\"Car\"" and "\"secret\"".
        wifiConfig.SSID = "\"".concat(wifiCredentials.getSsid()).concat("\"");
        wifiConfig.preSharedKey = "\"".concat(wifiCredentials.getWpa()).concat("\"");
        wifiConfig.status = WifiConfiguration.Status.DISABLED;
        wifiConfig.priority = WIFI_CONFIG_PRIORITY;

        // Allows WPA and RSN (WPA2) with a pre-shared key and both CCMP and TKIP ciphers, so one
        // configuration fits WPA, WPA2 and mixed-mode access points.
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        return wifiConfig;
    }

    @Override
    public int checkAvailability(String ssid) {
        // 0: wifi disabled or ssid not found, 1: ssid found, 2: no scan results
        int result = 0;

        // ssid is compared exactly against the unquoted ScanResult SSID, so callers pass the bare
        // name; the loop stops at the first match.
        if (mWifiManager.isWifiEnabled()) {
            try {
                List<ScanResult> scanResults = mWifiManager.getScanResults();
                // A non-empty list with no match leaves result at 0, the same value as when Wi-Fi
                // is disabled.
                if (scanResults.size() > 0) {
                    for (ScanResult scanResult : scanResults) {
                        Timber.v("Available SSID: %s. And we are looking for %s !", scanResult.SSID, ssid);
                        if (scanResult.SSID.equals(ssid)) {
                            Timber.i("Found SSID %s in list of available access points! ", ssid);
                            result = 1;
                            break;
                        }
                    }
                } else {
                    result = 2;
                }
            } catch (SecurityException exception) {
                // Tried to scan without proper permission
                Timber.i(exception);
                // A missing permission maps to 2, the same value as an empty scan list.
                result = 2;
            }
        } else {
            Timber.i("checkAvailability(%s) failed. Wifi is disabled", ssid);
        }

        Timber.v("checkAvailability(%s) returns with result %d", ssid, result);

        return result;
    }


    @Override
    public boolean checkPermission() {
        boolean hasCoarseLocationPermission = (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        Timber.v(
            "check permissions checkPermissionForConnecting = %b ACCESS_COARSE_LOCATION = %b",
            checkPermissionForConnecting(),
            hasCoarseLocationPermission);
        // Requires both connect permissions plus coarse location; checkPermissionForConnecting
        // runs twice, once for the log and once for the result.
        return (checkPermissionForConnecting() && hasCoarseLocationPermission);
    }

    @Override
    public boolean checkPermissionForConnecting() {
        boolean hasWifiPermission = (mContext.checkCallingOrSelfPermission(Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean hasWifiStatePermission = (mContext
            .checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
        Timber.v("check permissions for Connecting to a Wifi CHANGE_WIFI_STATE = %b ACCESS_WIFI_STATE = %b",
            hasWifiPermission,
            hasWifiStatePermission);
        return (hasWifiPermission && hasWifiStatePermission);
    }

    @Override
    public boolean checkWifiEnabled() {
        boolean isWiFiEnabled = mWifiManager.isWifiEnabled();
        // Also requires the supplicant to answer a ping, so Wi-Fi that is enabled but has an
        // unresponsive supplicant reports false.
        boolean isSupplicantReachable = mWifiManager.pingSupplicant();
        Timber.v("checkWifiEnabled isWifiEnabled=(%b) pingSupplicant=(%b)", isWiFiEnabled, isSupplicantReachable);
        return (isWiFiEnabled && isSupplicantReachable);
    }

    @Override
    public boolean isConnected() {
        Optional<NetworkInfo> info = getWifiNetworkInfo();
        final boolean result = info.orElse(NetworkInfo::isConnected, false);

        if (!info.isPresent()) {
            Timber.v("isConnected() wifiNetworkInfo is null");
        }

        Timber.v("isConnected() -> %s", result);
        return result;
    }

    @Override
    public boolean isConnecting() {
        boolean result;
        Optional<NetworkInfo> info = getWifiNetworkInfo();

        if (!info.isPresent()) {
            Timber.d("isConnecting() wifiNetworkInfo is null");
        }

        // Only the CONNECTING state counts; CONNECTED, DISCONNECTED and the UNKNOWN fallback all
        // give false.
        if (info.orElse(NetworkInfo::getState, NetworkInfo.State.UNKNOWN) == NetworkInfo.State.CONNECTING) {
            result = true;
        } else {
            result = false;
        }
        Timber.v("isConnecting() -> %s", result);
        return result;
    }

    @Override
    public boolean isConnectedWith(String ssid) {
        boolean isConnected = isConnected();
        // ssid must be non-null and unquoted, because equals is called on the argument and
        // getConnectedWifi strips quotes; a null current SSID simply compares false.
        boolean isCurrentWifi = ssid.equals(getConnectedWifi());
        Timber.v("isConnectedWith with (%s) isConnected = (%b) and ssid.equals(getConnectedWifi()=(%b)", ssid, isConnected, isCurrentWifi);
        return isConnected && isCurrentWifi;
    }

    @Override
    public void enableWifi() {
        Timber.v("EnableWifi");
        mWifiManager.setWifiEnabled(true);
    }

    @Override
    public boolean isInSubnet(String expectedSubNet) throws UnknownHostException {
        boolean isConnected = isConnected();
        Optional<String> deviceIp = getIpAddress();
        boolean result = isConnected && deviceIp.orElse(ip -> ip.startsWith(expectedSubNet), false);

        Timber.i("isInSubnet(%s) returned %b. isConnected = %b, deviceIp = %s", expectedSubNet, result, isConnected, deviceIp);

        return result;
    }

    private Optional<String> getIpAddress() throws UnknownHostException {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // With no WifiInfo the value is 0, which formats as 0.0.0.0.
        int ip = wifiInfo != null ? wifiInfo.getIpAddress() : 0;
        // little endian
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip);
        }
        byte[] ipByteArray = ByteBuffer.allocate(4).putInt(ip).array();
        String ipAddress = null;
        try {
            InetAddress addr = InetAddress.getByAddress(ipByteArray);
            ipAddress = addr.getHostAddress();
        } catch (UnknownHostException e) {
            Timber.w(e, "Could not obtain device IP Address");
            throw e;
        }
        return new Optional<>(ipAddress);
    }

    @Override
    public String getConnectedWifi() {
        String currentWifi = null;
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            currentWifi = wifiInfo.getSSID();
        }
        Timber.v("getConnectedWifi currentWifi is (%s)", wifiInfo);
        // Returns the SSID without quotes so it matches names as passed to
        // startConnectingToWifiNetwork; returns null when there is no WifiInfo.
        return removeEnclosingQuotation(currentWifi);
    }

    @Override
    public void bindSocketToWifiNetwork(Socket socket) {
        Optional<Network> network = getWifiNetwork();
        if (network.isPresent()) {
            try {
                // Binding routes this socket's traffic over the Wi-Fi network even when another
                // network is the default. Failures are logged, not thrown, so the caller keeps an
                // unbound socket.
                network.get().bindSocket(socket);
                Timber.d("Socket %s bound to network %s", socket, mContext.getNetworkInfo(network).ifPresent(NetworkInfo::getTypeName));
            } catch (IOException e) {
                Timber.w("Error binding socket. %s", e.getMessage());
            }
        } else {
            Timber.w("bindSocketToWifiNetwork(): network == null. Could not bind Socket");
        }
    }

    private Optional<Network> getWifiNetwork() {
        // Walks every network and keeps the last one whose type is Wi-Fi, so with several Wi-Fi
        // networks the last one in the list wins; an empty Optional means none was found.
        Optional<Network> result = new Optional<>(null);
        Optional<List<Optional<Network>>> allNetworks = mContext.getAllNetworks();
        if (allNetworks.isPresent()) {
            for (Optional<Network> network : allNetworks.get()) {
                Optional<NetworkInfo> networkInfo = mContext.getNetworkInfo(network);
                if (networkInfo.isPresent() && networkInfo.get().getType() == ConnectivityManager.TYPE_WIFI) {
                    result = network;
                }
            }
        }
        Timber.v("getWifiNetwork() -> %s", result);

        return result;
    }

    private Optional<NetworkInfo> getWifiNetworkInfo() {
        // Resolves the Wi-Fi network first and then its info, so every isConnected or isConnecting
        // call walks all networks again.
        Optional<NetworkInfo> info = mContext.getNetworkInfo(getWifiNetwork());
        Timber.v("getWifiNetworkInfo() -> %s", info);
        return info;
    }
}
