/*
 * Wraps a full CarConnectionContextImpl and forwards nearly every call to it, while replacing the
 * steps that need a real device manager or car Wifi network. Device manager login is faked by
 * sending a DEVICE_MANAGER_LOGIN_SUCCESS internal event tagged for Wifi with a fixed VIN, so the
 * state machine advances as if a login had happened. Car network and credential checks always
 * answer true, and stopping the login, connecting to a named network and the in-range scan check
 * do nothing. Any state lives in the wrapped context.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceType;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to create a simplified CarNetwork context.
 */
public class SimplifiedCarConnectionContextImpl implements CarConnectionContext {

    /**
     * All state and side effects live in this wrapped context; this class keeps nothing else.
     */
    private final CarConnectionContextImpl mFullCarNetworkContext;

    /**
     * Constructor.
     * 
     * @param fullCarNetworkContext The full context.
     */
    public SimplifiedCarConnectionContextImpl(CarConnectionContextImpl fullCarNetworkContext) {
        mFullCarNetworkContext = fullCarNetworkContext;
    }

    /**
     * Permission and Wifi status queries are answered by the full context unchanged.
     */
    @Override
    public boolean checkWifiPermissions() {
        return mFullCarNetworkContext.checkWifiPermissions();
    }

    @Override
    public boolean checkWifiPermissionsForConnecting() {
        return mFullCarNetworkContext.checkWifiPermissionsForConnecting();
    }

    @Override
    public boolean isWifiConnecting() {
        return mFullCarNetworkContext.isWifiConnecting();
    }

    @Override
    public boolean isWifiEnabled() {
        return mFullCarNetworkContext.isWifiEnabled();
    }

    @Override
    public void connectToSavedWifiNetworks() {
        mFullCarNetworkContext.connectToSavedWifiNetworks();
    }

    @Override
    public void deleteEntryBecauseOfWrongCredentials() {
        mFullCarNetworkContext.deleteEntryBecauseOfWrongCredentials();
    }

    @Override
    public boolean isWifiConnected() {
        return mFullCarNetworkContext.isWifiConnected();
    }

    @Override
    public void saveAndConnectToWifi(WifiCredentials wifiCredentials) {
        mFullCarNetworkContext.saveAndConnectToWifi(wifiCredentials);
    }

    @Override
    public void saveAndConnectToWifi(String vin, WifiCredentials wifiCredentials) {
        mFullCarNetworkContext.saveAndConnectToWifi(vin, wifiCredentials);
    }

    @Override
    public boolean isSsidSavedInNetworkInfoStore(String ssid) {
        return mFullCarNetworkContext.isSsidSavedInNetworkInfoStore(ssid);
    }

    @Override
    public void pair() {
        mFullCarNetworkContext.pair();
    }

    @Override
    public void closePairingConnection() {
        mFullCarNetworkContext.closePairingConnection();
    }

    @Override
    public void sendInternalConnectionEvent(InternalConnectionEvent event, Map<String, Serializable> extras) {
        mFullCarNetworkContext.sendInternalConnectionEvent(event, extras);
    }

    @Override
    public void sendInternalConnectionEvent(InternalConnectionEvent event) {
        mFullCarNetworkContext.sendInternalConnectionEvent(event);
    }

    @Override
    public void sendCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras) {
        mFullCarNetworkContext.sendCarConnectionEvent(event, extras);
    }

    @Override
    public void sendCarConnectionEvent(CarConnectionEvent event) {
        mFullCarNetworkContext.sendCarConnectionEvent(event);
    }

    @Override
    public void registerCarConnectionListener(CarConnectionListener carConnectionListener) {
        mFullCarNetworkContext.registerCarConnectionListener(carConnectionListener);
    }

    @Override
    public void unregisterCarConnectionListener(CarConnectionListener carConnectionListener) {
        mFullCarNetworkContext.unregisterCarConnectionListener(carConnectionListener);
    }

    @Override
    public void setConnectionState(ConnectionStateWrapper connectionStateWrapper) {
        mFullCarNetworkContext.setConnectionState(connectionStateWrapper);
    }

    @Override
    public void sendCarConnectionError(CarConnectionError carConnectionError) {
        mFullCarNetworkContext.sendCarConnectionError(carConnectionError);
    }

    @Override
    public void startDeviceManagerLoginOverWifi() {
        // No login required for SimplifiedCarNetwork.
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        // The transport tag must equal WIFI's name, because the car connection listener in this
        // package ignores device manager events with any other tag.
        extras.put("CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI", TransportServiceType.WIFI.name());
        // The listener hands this fixed string to updateVin, so updateVin receives it on every
        // simulated login.
        extras.put("EXTRA_VIN", "default_VIN_as_vm_does_not_support_devm");
        // The extras carry no EXTRA_SERVICE_CONNECTION_TYPE, which the car connection listener
        // requires to be absent before it handles an event.
        mFullCarNetworkContext.sendInternalConnectionEvent(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS, extras);
    }

    /**
     * Nothing to stop, because the login above consists of sending a single event and starts
     * nothing.
     */
    @Override
    public void stopDeviceManagerLoginOverWifi() {
    }

    @Override
    public void closeConnections() {
        mFullCarNetworkContext.closeConnections();
    }

    /**
     * Does nothing, so a connect request by SSID has no effect in this context.
     */
    @Override
    public void connectToWifiNetwork(String ssid) {
    }

    @Override
    public void enableWifi() {
        mFullCarNetworkContext.enableWifi();
    }

    @Override
    public boolean isConnectedToCarNetwork() {
        // Always true, so callers act as if the device were already on the car network.
        return true;
    }

    @Override
    public boolean hasWifiCredentials() {
        // Always true, so callers treat credentials as present without a lookup.
        return true;
    }

    @Override
    public boolean isInCarSubnet() throws UnknownHostException {
        // Unlike the two checks above, the subnet test still goes to the full context, and
        // UnknownHostException from it propagates to the caller.
        return mFullCarNetworkContext.isInCarSubnet();
    }

    @Override
    public void updateVin(String vin) {
        mFullCarNetworkContext.updateVin(vin);
    }

    @Override
    public void setPairingConfig(PairingConfiguration pairingConfiguration) throws IllegalArgumentException {
        mFullCarNetworkContext.setPairingConfig(pairingConfiguration);
    }

    @Override
    public void checkForCertificate() {
        mFullCarNetworkContext.checkForCertificate();
    }

    @Override
    public void announceReadyForServiceConnections() {
        mFullCarNetworkContext.announceReadyForServiceConnections();
    }

    @Override
    public void deleteCertificate(final String vin) {
        mFullCarNetworkContext.deleteCertificate(vin);
    }

    @Override
    public void deleteCertLastConnectedVin() {
        mFullCarNetworkContext.deleteCertLastConnectedVin();
    }

    /**
     * The car connection listener routes WIFI_VEHICLE_NETWORK_IN_RANGE here, so with this context
     * that event produces no notification.
     */
    @Override
    public void checkAndNotifyVehicleInRangeInternally(String[] wifiSsidScanResults) {
        // Not supported
    }
}
