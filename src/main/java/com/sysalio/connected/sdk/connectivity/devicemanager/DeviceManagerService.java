/*
 * Lifecycle contract: start and stop bracket the background login, and the three on… methods let
 * callers report Wi-Fi outcomes to it.
 */
package com.sysalio.connected.sdk.connectivity.devicemanager;

/**
 * The login to the car's device manager, which tells the phone the car's VIN and Wi-Fi
 * credentials. Its results come as internal connection events.
 */
public interface DeviceManagerService {

    /**
     * Starts the login in the background.
     */
    void start();

    /**
     * Ends the login and its connection.
     */
    void stop();

    void onWifiNetworkConnected();

    void onWifiNetworkAdded();

    void onWifiConnectionError();
}
