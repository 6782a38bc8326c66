/*
 * Lists what the car states ask of their environment; the implementation is not in these files. In
 * the shown states, StateEstablishingWifiConnection uses isWifiEnabled and checkWifiPermissions.
 * StateCheckWifiCredentialsAvailable uses hasWifiCredentials, isWifiConnecting and
 * connectToSavedWifiNetworks. StateCheckCertificate uses checkForCertificate, pair and
 * closePairingConnection, and StateConnected uses announceReadyForServiceConnections.
 * StateDisconnecting uses closeConnections, and StateConnectingWifi uses
 * deleteEntryBecauseOfWrongCredentials. Results come back to the machine as CarBaseState events
 * rather than as return values.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;

import java.net.UnknownHostException;
import java.util.Map;

/**
 * What the car connection states act on: the phone's Wi-Fi and the car's saved networks, the
 * device manager login, the client certificate and its pairing, and the car connection listeners.
 */
public interface CarConnectionContext extends ConnectionContext {

    boolean checkWifiPermissions();

    boolean checkWifiPermissionsForConnecting();

    boolean isWifiConnecting();

    boolean isWifiEnabled();

    void enableWifi();

    boolean isWifiConnected();

    boolean isConnectedToCarNetwork();

    /**
     * Callers must handle the checked UnknownHostException.
     */
    boolean isInCarSubnet() throws UnknownHostException;

    boolean hasWifiCredentials();

    void connectToSavedWifiNetworks();

    void connectToWifiNetwork(String ssid);

    void deleteEntryBecauseOfWrongCredentials();

    void saveAndConnectToWifi(WifiCredentials wifiCredentials);

    void saveAndConnectToWifi(String vin, WifiCredentials wifiCredentials);

    boolean isSsidSavedInNetworkInfoStore(String ssid);

    void checkAndNotifyVehicleInRangeInternally(String[] wifiSsidScanResults);

    void startDeviceManagerLoginOverWifi();

    void stopDeviceManagerLoginOverWifi();

    void updateVin(String vin);

    void checkForCertificate();

    void deleteCertificate(String vin);

    void deleteCertLastConnectedVin();

    void pair();

    void closePairingConnection();

    /**
     * A rejected configuration surfaces as an IllegalArgumentException.
     */
    void setPairingConfig(PairingConfiguration pairingConfiguration) throws IllegalArgumentException;

    /**
     * Ends the pairing connection and the device manager login.
     */
    void closeConnections();

    void announceReadyForServiceConnections();

    void sendCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras);

    void sendCarConnectionEvent(CarConnectionEvent event);
}
