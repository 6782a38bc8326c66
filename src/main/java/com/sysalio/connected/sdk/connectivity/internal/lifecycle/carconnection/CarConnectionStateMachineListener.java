/*
 * Receives internal connection events from an event aggregator and turns each into a call on the
 * car connection state machine or on the connection context. Only events whose extras lack
 * EXTRA_SERVICE_CONNECTION_TYPE are handled; the rest are dropped silently. Several cases read
 * typed values from the extras map by string key, so senders must store those keys with matching
 * types. Device manager events are further filtered to the Wifi transport, while a handful of
 * events are ignored and unlisted ones are logged as warnings.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceType;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;

import util.log.DebugLogger;

import java.util.Map;

/**
 * Listener for internal connection events. Car connection events are forwarded to the state machine or the
 * connection context.
 */
public class CarConnectionStateMachineListener implements EventListener<InternalConnectionEvent> {

    private final CarConnectionStateMachine mCarConnectionStateMachine;
    /**
     * Takes the events that need data work or a direct public event rather than a state change:
     * certificate deletion, saving credentials, VIN update, scan-result checks and location or
     * Bluetooth notices.
     */
    private final CarConnectionContext mCarConnectionContext;

    /**
     * Constructor.
     *
     * @param carConnectionStateMachine event will be forwarded to the state machine.
     */
    public CarConnectionStateMachineListener(CarConnectionStateMachine carConnectionStateMachine,
        CarConnectionContext carConnectionContext) {
        mCarConnectionStateMachine = carConnectionStateMachine;
        mCarConnectionContext = carConnectionContext;
    }

    @Override
    public void onEvent(InternalConnectionEvent event, Map<String, Object> extras) {

        // A missing key and a key mapped to null both give null here, so both count as car
        // connection events.
        Object extraServiceConnectionType = extras.get("EXTRA_SERVICE_CONNECTION_TYPE");
        boolean isCarConnectionExtraMapEvent = isCarConnectionEvent(extraServiceConnectionType);

        if (isCarConnectionExtraMapEvent) {
            switch (event) {
            case WIFI_ENABLED:
                mCarConnectionStateMachine.onWifiEnabled();
                break;
            case WIFI_DISABLED:
                mCarConnectionStateMachine.onWifiDisabled();
                break;
            case SSL_HANDSHAKE_EXCEPTION:
                // The certificate for the last connected VIN is deleted first, so the deletion has
                // already happened when the state machine handles the exception.
                mCarConnectionContext.deleteCertLastConnectedVin();
                mCarConnectionStateMachine.onSSLHandshakeException();
                break;
            case WIFI_CREDENTIALS_AVAILABLE:
                // The SSID and key are taken as they come, null included; only the VIN decides
                // which overload is used.
                String ssid = (String) extras.get("EXTRA_SSID");
                String wpa2key = (String) extras.get("EXTRA_WPA2KEY");
                String vin = (String) extras.get("EXTRA_VIN");
                // With a VIN the credentials are saved against that vehicle; without one the
                // single-argument overload is used.
                if (vin != null) {
                    mCarConnectionContext.saveAndConnectToWifi(vin, new WifiCredentials(ssid, wpa2key));
                } else {
                    mCarConnectionContext.saveAndConnectToWifi(new WifiCredentials(ssid, wpa2key));
                }

                break;
            case WIFI_KNOWN_VEHICLE_NETWORK_IN_RANGE:
                // The same EXTRA_SCAN_RESULT_SSIDS key serves all three in-range cases; the array
                // is null if the sender left it out.
                String[] knownVehicleSsids = (String[]) extras.get("EXTRA_SCAN_RESULT_SSIDS");
                mCarConnectionStateMachine.onKnownVehicleInRange(knownVehicleSsids);
                break;
            case WIFI_UNKNOWN_VEHICLE_NETWORK_IN_RANGE:
                String[] unknownVehicleSsids = (String[]) extras.get("EXTRA_SCAN_RESULT_SSIDS");
                mCarConnectionStateMachine.onUnknownVehicleInRange(unknownVehicleSsids);
                break;
            case WIFI_VEHICLE_NETWORK_IN_RANGE:
                String[] wifiSsidScanResults = (String[]) extras.get("EXTRA_SCAN_RESULT_SSIDS");
                // Unlike the known and unknown cases, this one goes to the context rather than the
                // state machine; the simplified context ignores it.
                mCarConnectionContext.checkAndNotifyVehicleInRangeInternally(wifiSsidScanResults);
                break;
            case WIFI_NO_VEHICLE_NETWORK_IN_RANGE:
                mCarConnectionStateMachine.onNoVehicleInRange();
                break;
            case WIFI_CONNECTING:
                mCarConnectionStateMachine.onWifiConnecting();
                break;
            case WIFI_CONNECTED:
                mCarConnectionStateMachine.onWifiConnected();
                break;
            case WIFI_DISCONNECTED:
                mCarConnectionStateMachine.onWifiDisconnected();
                break;
            case DEVICE_MANAGER_LOGIN_SUCCESS:
                String devmanVin = (String) extras.get("EXTRA_VIN");
                // Device manager events also arrive for Bluetooth; only those tagged WIFI in
                // CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI move the car connection, so a Bluetooth
                // login success is dropped here.
                if (isWifiDevicemanager(extras)) {
                    if (devmanVin != null) {
                        // The VIN is updated before the state machine is told, so states entered
                        // on login success see the new VIN; a null VIN skips updateVin entirely.
                        mCarConnectionContext.updateVin(devmanVin);
                    }
                    mCarConnectionStateMachine.onDeviceManagerLoginSuccess();
                }
                break;
            case DEVICE_MANAGER_CONNECTION_FAILED:
                if (isWifiDevicemanager(extras)) {
                    mCarConnectionStateMachine.onDeviceManagerConnectionFailed();
                }
                break;
            case DEVICE_MANAGER_CONNECTION_LOST:
                if (isWifiDevicemanager(extras)) {
                    mCarConnectionStateMachine.onDeviceManagerConnectionLost();
                }
                break;
            case HU_NOT_A4A_CAPABLE:
                mCarConnectionStateMachine.onA4AServiceNotAvailable();
                break;
            case CERTIFICATE_AVAILABLE:
                mCarConnectionStateMachine.onCertificateAvailable();
                break;
            case CERTIFICATE_NOT_AVAILABLE:
                mCarConnectionStateMachine.onCertificateNotAvailable();
                break;
            case PAIRING_EXCEPTION:
                // The reason is null if the sender left out EXTRA_PAIRING_FAIL_REASON; it is
                // passed on unchecked.
                PairingCancellationReason cancellationReason = (PairingCancellationReason) extras
                    .get("EXTRA_PAIRING_FAIL_REASON");
                mCarConnectionStateMachine.onPairingNoSuccess(cancellationReason);
                break;
            case PAIRING_ERROR:
                cancellationReason = (PairingCancellationReason) extras
                    .get("EXTRA_PAIRING_FAIL_REASON");
                mCarConnectionStateMachine.onPairingError(cancellationReason);
                break;
            case PAIRING_SUCCESS:
                mCarConnectionStateMachine.onPairingSuccess();
                break;
            case ACCESS_LOCATION_PERMISSION_NOT_GRANTED:
                // Location and Bluetooth-disabled notices go straight to public listeners without
                // any state change.
                mCarConnectionContext
                    .sendCarConnectionEvent(CarConnectionEvent.ACCESS_LOCATION_PERMISSION_NOT_GRANTED);
                break;
            case LOCATION_SERVICE_DISABLED:
                mCarConnectionContext.sendCarConnectionEvent(CarConnectionEvent.LOCATION_SERVICE_DISABLED);
                break;
            case BLUETOOTH_DISCONNECTED:
            case WIFI_NO_CAR_NETWORK:
            case WIFI_NOT_ALLOWED:
            case DEVICE_MANAGER_LOGIN_STARTED:
                // We don't need to handle this case explicitly in the CarConnectionLifecycle implementation.
                break;
            case BLUETOOTH_CONNECTED:
                mCarConnectionStateMachine.onBluetoothAvailable();
                break;
            case BLUETOOTH_DISABLED:
                mCarConnectionContext.sendCarConnectionEvent(CarConnectionEvent.BT_DISABLED);
                break;
            case WIFI_NETWORK_ADDING_FAILED:
                // The whole extras map is handed over unchanged rather than a single value.
                mCarConnectionStateMachine.onAddNetworkFailed(extras);
                break;
            case WIFI_WRONG_CREDENTIALS:
                mCarConnectionStateMachine.onWrongCredentials();
                break;
            case DEVICE_MANAGER_TOO_MANY_TC_DEVICES_ERROR:
                mCarConnectionStateMachine.onTooManyTcDevices();
                break;
            // WIFI_NETWORK_ADDED has its own case so it is not logged as unknown by the default
            // branch.
            case WIFI_NETWORK_ADDED:
                break;
            default:
                // Reached for any InternalConnectionEvent value without a case above; the event is
                // logged and otherwise ignored.
                DebugLogger.warnFormat("onEvent - unknown event %s", event.toString());
            }
        }
    }

    private boolean isWifiDevicemanager(Map<String, Object> extras) {
        // A missing key or a non-WIFI value, such as a Bluetooth tag, yields false; a value that
        // is not a String fails the cast.
        String connectionType = (String) extras.get("CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI");
        return TransportServiceType.WIFI.name().equals(connectionType);
    }

    /**
     * Returns true if the event carries no service connection type and therefore belongs to the car connection.
     */
    private boolean isCarConnectionEvent(Object extraServiceConnectionType) {
        return (extraServiceConnectionType == null);
    }

}
