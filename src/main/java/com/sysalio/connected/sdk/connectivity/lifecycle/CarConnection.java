/*
 * Defines one connection to a car's services. Callers obtain typed Adapter instances by class,
 * start and stop the connection with optional CarConnectionListener registration, and drive Wi-Fi
 * setup through credentials, a Policy-based scanner, enabling Wi-Fi and a forced SSID connect.
 */
package com.sysalio.connected.sdk.connectivity.lifecycle;

import com.sysalio.connected.sdk.connectivity.wifiscanner.Policy;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;

public interface CarConnection {

    <T extends Adapter> T getAdapter(Class<T> adapterClass) throws
            AdapterConnectionException, IllegalArgumentException;

    void start();

    void start(CarConnectionListener... listeners);

    void stop();

    void registerCarConnectionListener(CarConnectionListener listener);

    void unregisterCarConnectionListener(CarConnectionListener listener);

    void setWifiCredentials(String ssid, String wpa);

    void startWifiScanner(Policy policy);

    void enableWifi();

    void forceWifiConnect(String ssid);

    void stopWifiScanner();
}
