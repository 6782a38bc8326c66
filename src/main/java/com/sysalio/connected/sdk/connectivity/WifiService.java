/*
 * Contract for the phone's Wi-Fi as the connectivity code uses it. A failed connection is reported
 * as a WifiException carrying its ExceptionCause and the SSID concerned. The other methods answer
 * state queries: availability in scan results, permissions, connection state, subnet membership
 * and the current SSID. It also enables Wi-Fi and binds sockets to the Wi-Fi network.
 */
package com.sysalio.connected.sdk.connectivity;

import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;

import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The phone's Wi-Fi: its state, permissions and scan results, connecting to a network, and
 * binding sockets to the Wi-Fi network.
 */
public interface WifiService {

    /**
     * A Wi-Fi operation that failed, with its cause and the SSID it concerned.
     */
    class WifiException extends Exception {

        /**
         * Why the operation failed.
         */
        public enum ExceptionCause {
            WIFI_DISABLED,
            ADD_NETWORK_FAILED,
            ENABLE_WIFI_NETWORK_FAILED
        }

        private final ExceptionCause mErrorCause;
        private final String mSsid;

        public WifiException(ExceptionCause errorCause, String ssid) {
            // The default message joins the cause and the SSID; for example, ADD_NETWORK_FAILED
            // with SSID "car" gives "ADD_NETWORK_FAILED: car".
            this(errorCause, ssid, errorCause + ": " + ssid);
        }

        public WifiException(ExceptionCause errorCause, String ssid, String message) {
            super(message);
            mErrorCause = errorCause;
            mSsid = ssid;
        }

        public ExceptionCause getErrorCause() {
            return mErrorCause;
        }

        public String getSsid() {
            return mSsid;
        }
    }

    /**
     * @return the SSID of the last connection attempt, null before the first.
     */
    String getLastConnectedSsid();

    /**
     * Failure is reported only through WifiException, whose cause separates Wi-Fi being off from
     * adding or enabling the network failing.
     */
    void startConnectingToWifiNetwork(WifiCredentials settings) throws WifiException;

    /**
     * @return 0 when Wi-Fi is disabled or the SSID is not in the scan results, 1 when it is, 2
     * when there are no scan results.
     */
    int checkAvailability(String ssid);

    /**
     * @return whether the permissions for connecting and for scanning are granted.
     */
    boolean checkPermission();

    /**
     * Narrower than checkPermission, which also requires the scanning permission.
     */
    boolean checkPermissionForConnecting();

    boolean checkWifiEnabled();

    boolean isConnected();

    boolean isConnecting();

    boolean isConnectedWith(String ssid);

    void enableWifi();

    /**
     * @param expectedSubNet the start of the addresses of the subnet, such as "172.16.222".
     */
    boolean isInSubnet(String expectedSubNet) throws UnknownHostException;

    /**
     * @return the SSID of the current Wi-Fi connection, without quotes.
     */
    String getConnectedWifi();

    void bindSocketToWifiNetwork(Socket socket);
}
