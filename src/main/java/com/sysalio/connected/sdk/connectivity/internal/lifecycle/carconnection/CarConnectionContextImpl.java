/*
 * Serves as the car connection context behind the car connection state machine. It turns
 * connection state changes into notifier calls, forwards Wi-Fi operations to a Wi-Fi handler and
 * converts Wi-Fi failures into internal connection events. It also drives pairing through a
 * pairing connection manager and its adapter. The VIN last passed to updateVin is kept and reused
 * to look up, delete or store the client certificate. pair() creates the manager and adapter, and
 * closePairingConnection does nothing until pair has created them; pairing outcomes come back
 * through an inner listener as internal connection events.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.devicemanager.DeviceManagerService;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionContextImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.ConnectionStateWrapper;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.GenericCarConnectionNotifier;
import com.sysalio.connected.sdk.connectivity.internal.wifi.CarConnectionWifiHandler;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.remoting.PairingConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.pairing.CertificateStoreUtil;
import com.sysalio.connected.sdk.internal.remoting.security.exceptions.PersistSessionException;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotStoreCertificateException;
import com.sysalio.connected.sdk.internal.remoting.security.model.session.SessionStore;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.pairing.PairingAdapter;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;

import util.log.Logger;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class CarConnectionContextImpl extends ConnectionContextImpl implements CarConnectionContext {

    /**
     * Set by pair() from the current pairing connection manager. It is null until the first pair
     * call, and closePairingConnection releases it but keeps the reference.
     */
    private PairingAdapter mPairingAdapter;

    /**
     * Replaced on every pair() call, after the shared state listener has been unregistered from
     * the previous instance.
     */
    private ConnectionManager mPairingConnectionManager;

    /**
     * One listener instance, tagged as the pairing service connection, so pair() can unregister it
     * from an old manager and register the same object on the new one.
     */
    private final ConnectionContextImpl.InternalConnectionStateListener mInternalConnectionStateListener = new ConnectionContextImpl.InternalConnectionStateListener(
            ConnectionManagerProvider.ServiceConnectionType.SERVICE_CONNECTION_PAIRING);

    /**
     * Kept as a single instance so pair() can unregister exactly this object from the old adapter
     * before registering it on the new one.
     */
    private final InternalPairingListener mPairingListener = new InternalPairingListener();

    /**
     * Stays null until updateVin is called. While it is null, checkForCertificate reports no
     * certificate and deleteCertLastConnectedVin deletes nothing.
     */
    private String mLastConnectedVin = null;

    /**
     * Set only by the constructor and used for the client certificate store and the session store.
     * setPairingConfig passes its argument to the provider and leaves this field as it is.
     */
    private PairingConfiguration mPairingConfiguration;

    private final ConnectionManagerProvider mPairingConnectionManagerProvider;
    private final DeviceManagerService mWifiDeviceManagerService;

    /**
     * Target of nearly all Wi-Fi calls below; most of them delegate straight to it.
     */
    private final CarConnectionWifiHandler mWifiHandler;

    public CarConnectionContextImpl(DeviceManagerService wifiDeviceManagerService,
            InternalConnectionEventNotifier internalConnectionEventNotifier,
            GenericCarConnectionNotifier carConnectionNotifier,
            ConnectionManagerProvider pairingConnectionManagerProvider,
            CarConnectionWifiHandler wifiHandler,
            PairingConfiguration pairingConfiguration) {
        super(internalConnectionEventNotifier, carConnectionNotifier);

        mPairingConnectionManagerProvider = pairingConnectionManagerProvider;
        mWifiDeviceManagerService = wifiDeviceManagerService;
        mWifiHandler = wifiHandler;
        mPairingConfiguration = pairingConfiguration;
    }

    /**
     * Maps a state change onto the car connection notifier, except WIFI_CONNECTED, which goes to
     * the device manager service. Other states are only logged, and a null wrapper is logged as an
     * error and ignored.
     */
    @Override
    public void setConnectionState(ConnectionStateWrapper connectionState) {
        if (connectionState != null) {
            ConnectionContext.ConnectionState state = connectionState.getState();
            Logger.debug("Connection state has been changed to %s. Reason: %s", state,
                    connectionState.getReason());
            switch (state) {
                case CONNECTED:
                    mCarConnectionNotifier.sendConnected();
                    break;
                case CONNECTING:
                    mCarConnectionNotifier.sendConnecting();
                    break;
                case DISCONNECTED:
                    // Only the disconnected notification carries the reason from the wrapper.
                    mCarConnectionNotifier.sendDisconnected(
                            connectionState.getReason());
                    break;
                case WIFI_CONNECTED:
                    mWifiDeviceManagerService.onWifiNetworkConnected();
                    break;
                default:
                    Logger.debug("setConnectionState(%s)", state);
                    break;
            }
        } else {
            Logger.error("setConnectionState(null) - connectionState can not be null");
        }
    }

    @Override
    public void startDeviceManagerLoginOverWifi() {
        Logger.debug("startDeviceManagerLoginOverWifi");
        mWifiDeviceManagerService.start();
    }

    /**
     * The going-to-be-stopped event is sent before either teardown step: first the pairing
     * connection is closed, then the Wi-Fi device manager login is stopped.
     */
    @Override
    public void closeConnections() {
        Logger.debug(
                "closeConnections -> stop etch connection, stop DeviceManagerLogin over Wifi and close PairingConnection");
        sendInternalConnectionEvent(InternalConnectionEvent.CAR_CONNECTION_GOING_TO_BE_STOPPED);
        closePairingConnection();
        stopDeviceManagerLoginOverWifi();
    }

    @Override
    public void sendCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras) {
        mCarConnectionNotifier.sendCarConnectionEvent(event, extras);
    }

    @Override
    public void sendCarConnectionEvent(CarConnectionEvent event) {
        // Same as the two-argument form, with null extras.
        mCarConnectionNotifier.sendCarConnectionEvent(event, null);
    }

    @Override
    public void stopDeviceManagerLoginOverWifi() {
        mWifiDeviceManagerService.stop();
    }

    @Override
    public void enableWifi() {
        mWifiHandler.enableWifi();
    }

    /**
     * The handler's UnknownHostException reaches the caller unchanged; it is not turned into an
     * event the way WifiException is elsewhere.
     */
    @Override
    public boolean isInCarSubnet() throws UnknownHostException {
        return mWifiHandler.isInCarSubnet();
    }

    /**
     * Records the VIN for later certificate lookups and for storing the keystore when pairing
     * completes, and also passes it to the Wi-Fi handler.
     */
    @Override
    public void updateVin(String vin) {
        mLastConnectedVin = vin;
        mWifiHandler.updateVin(vin);
    }

    /**
     * Each step is skipped when pair() has not created that object yet. The fields keep their
     * references afterwards, so a later pair() still unregisters its listeners from them.
     */
    @Override
    public void closePairingConnection() {
        Logger.debug("closePairingConnection()");

        if (mPairingAdapter != null) {
            mPairingAdapter.release();
        }

        if (mPairingConnectionManager != null) {
            mPairingConnectionManager.stop();
        }
    }

    @Override
    public boolean isWifiConnecting() {
        return mWifiHandler.isWifiConnecting();
    }

    @Override
    public boolean checkWifiPermissions() {
        return mWifiHandler.checkWifiPermissions();
    }

    @Override
    public boolean checkWifiPermissionsForConnecting() {
        return mWifiHandler.checkWifiPermissionsforConnecting();
    }

    @Override
    public boolean isWifiEnabled() {
        return mWifiHandler.isWifiEnabled();
    }

    @Override
    public boolean hasWifiCredentials() {
        return mWifiHandler.hasWifiCredentials();
    }

    /**
     * A WifiException is not rethrown. It becomes an internal event through
     * handleWifiServiceException.
     */
    @Override
    public void connectToSavedWifiNetworks() {
        try {
            mWifiHandler.connectToSavedWifiNetworks();
        } catch (WifiService.WifiException e) {
            handleWifiServiceException(e);
        }
    }

    @Override
    public void deleteEntryBecauseOfWrongCredentials() {
        mWifiHandler.deleteEntryBecauseOfWrongCredentials();
    }

    @Override
    public void connectToWifiNetwork(String ssid) {
        try {
            mWifiHandler.connectToWifiNetwork(ssid);
        } catch (WifiService.WifiException e) {
            handleWifiServiceException(e);

        }
    }

    @Override
    public boolean isWifiConnected() {
        return mWifiHandler.isWifiConnected();
    }

    @Override
    public boolean isConnectedToCarNetwork() {
        return mWifiHandler.isConnectedToCarNetwork();
    }

    @Override
    public void checkAndNotifyVehicleInRangeInternally(String[] ssids) {
        mWifiHandler.checkAndNotifyVehicleInRangeInternally(ssids);
    }

    /**
     * The device manager is told about the new network and WIFI_NETWORK_ADDED is sent only when
     * the handler returns without a WifiException; otherwise the exception handler runs instead.
     */
    @Override
    public void saveAndConnectToWifi(WifiCredentials wifiCredentials) {
        try {
            mWifiHandler.saveAndConnectToWifi(wifiCredentials);
            mWifiDeviceManagerService.onWifiNetworkAdded();
            sendInternalConnectionEvent(InternalConnectionEvent.WIFI_NETWORK_ADDED, null);
        } catch (WifiService.WifiException e) {
            handleWifiServiceException(e);
        }
    }

    /**
     * Unlike the single-argument overload, success here neither notifies the device manager nor
     * sends WIFI_NETWORK_ADDED.
     */
    @Override
    public void saveAndConnectToWifi(String vin, WifiCredentials credentials) {
        try {
            mWifiHandler.saveAndConnectToWifi(vin, credentials);
        } catch (WifiService.WifiException e) {
            handleWifiServiceException(e);
        }
    }

    @Override
    public boolean isSsidSavedInNetworkInfoStore(String ssid) {
        return mWifiHandler.isSsidSavedInNetworkInfoStore(ssid);
    }

    /**
     * Add and enable failures notify the device manager and send WIFI_NETWORK_ADDING_FAILED with
     * the failing SSID under EXTRA_SSID. A disabled radio sends WIFI_DISABLED, and other causes
     * are only logged. A null exception or a null cause sends nothing.
     */
    private void handleWifiServiceException(WifiService.WifiException e) {
        Logger.warn(e);
        if (e != null && e.getErrorCause() != null) {
            WifiService.WifiException.ExceptionCause errorCause = e.getErrorCause();
            switch (errorCause) {
                case ADD_NETWORK_FAILED:
                case ENABLE_WIFI_NETWORK_FAILED:
                    Map<String, Serializable> extras = new HashMap<String, Serializable>();
                    extras.put("EXTRA_SSID", e.getSsid());
                    mWifiDeviceManagerService.onWifiConnectionError();
                    sendInternalConnectionEvent(
                            InternalConnectionEvent.WIFI_NETWORK_ADDING_FAILED, extras);
                    break;
                case WIFI_DISABLED:
                    sendInternalConnectionEvent(InternalConnectionEvent.WIFI_DISABLED, null);
                    break;
                default:
                    Logger.warn("Unknown WifiService.WifiException cause = %s",
                            errorCause);
                    break;
            }

        }
    }

    /**
     * Builds a fresh pairing connection manager and adapter on every call, then starts pairing. A
     * failure in the first block is only logged, and the second block then runs with whatever
     * manager the field holds. A failure in the second block, including a null manager, sends
     * ETCH_EXCEPTION.
     */
    @Override
    public void pair() {
        try {
            // Release the old PairingConnectionManager cleanly and construct a new one
            if (mPairingConnectionManager != null) {
                mPairingConnectionManager.unregister(mInternalConnectionStateListener);
                // Because the field is cleared before get(), a throwing provider leaves it null.
                // The adapter step below then fails and reports ETCH_EXCEPTION instead of reusing
                // the old manager.
                mPairingConnectionManager = null;
            }
            mPairingConnectionManager = mPairingConnectionManagerProvider.get();
            mPairingConnectionManager.register(mInternalConnectionStateListener);
            mPairingConnectionManager.start();

        } catch (Exception e) {
            Logger.error(e, "Error getting PairingConnectionManager");
        }

        try {
            // Release the old PairingAdapter cleanly and construct a new one
            if (mPairingAdapter != null) {
                mPairingAdapter.unregisterListener(mPairingListener);
            }
            // The adapter comes from the manager just started, so pairing callbacks come only from
            // the current connection.
            mPairingAdapter = mPairingConnectionManager.getAdapter(PairingAdapter.class);
            mPairingAdapter.registerListener(mPairingListener);

            mPairingAdapter.pair();
        } catch (Exception e) {
            Logger.info(e);
            sendInternalConnectionEvent(InternalConnectionEvent.ETCH_EXCEPTION, null);
        }
    }

    /**
     * The answer comes back as an event, not a return value. CERTIFICATE_AVAILABLE is sent only
     * when a VIN is known and the client store returns a non-null certificate for it. No VIN, no
     * certificate or an exception during the lookup each send CERTIFICATE_NOT_AVAILABLE.
     */
    @Override
    public void checkForCertificate() {
        if (mLastConnectedVin == null) {
            Logger
                    .debug("CheckForCertificate: mLastConnectedVin==null. Sending CERTIFICATE_NOT_AVAILABLE");
            sendInternalConnectionEvent(InternalConnectionEvent.CERTIFICATE_NOT_AVAILABLE, null);
        } else {

            try {
                if (mPairingConfiguration.getClientCertificateStore()
                        .getCertificate(mLastConnectedVin) != null) {
                    Logger.debug(
                            "CheckForCertificate: retrieved Certificate for VIN [%s]. Sending CERTIFICATE_AVAILABLE",
                            mLastConnectedVin);
                    Logger.debug("ClientCertificate %s", mPairingConfiguration
                            .getClientCertificateStore().getCertificate(mLastConnectedVin));
                    sendInternalConnectionEvent(InternalConnectionEvent.CERTIFICATE_AVAILABLE,
                            null);
                } else {
                    Logger.debug(
                            "CheckForCertificate: no Certificate for VIN [%s]. Sending CERTIFICATE_NOT_AVAILABLE",
                            mLastConnectedVin);
                    sendInternalConnectionEvent(InternalConnectionEvent.CERTIFICATE_NOT_AVAILABLE,
                            null);
                }

            } catch (Exception e) {
                Logger
                        .debug(e,
                                "CheckForCertificate: Exception occured during check for Certificate with VIN [%s]. Sending CERTIFICATE_NOT_AVAILABLE",
                                mLastConnectedVin);
                sendInternalConnectionEvent(InternalConnectionEvent.CERTIFICATE_NOT_AVAILABLE,
                        null);
            }
        }
    }

    /**
     * With no VIN recorded this only logs; otherwise deleteCertificate runs with its own exception
     * handling.
     */
    @Override
    public void deleteCertLastConnectedVin() {
        if (mLastConnectedVin != null) {
            deleteCertificate(mLastConnectedVin);
        } else {
            Logger.info("mLastConnectedVin is null, skip deleting Certificate");
        }
    }

    /**
     * Failures are logged at debug level and swallowed, so callers cannot tell whether the
     * certificate was removed.
     */
    @Override
    public void deleteCertificate(String vin) {
        Logger.debug("deleteCertificate(%s)", vin);
        try {
            mPairingConfiguration.getClientCertificateStore().deleteCertificate(vin);
            Logger.debug("deleteCertificate(): Certificate deleted");
        } catch (Exception e) {
            Logger.debug(e, "deleteCertificate(): could not delete certificate");
        }
    }

    /**
     * The provider passed to the constructor must be a PairingConnectionManagerProvider, or the
     * cast throws ClassCastException.
     */
    @Override
    public void setPairingConfig(PairingConfiguration pairingConfiguration)
            throws IllegalArgumentException {
        ((PairingConnectionManagerProvider) mPairingConnectionManagerProvider)
                .setPairingConfig(pairingConfiguration);
    }

    @Override
    public void announceReadyForServiceConnections() {
        sendInternalConnectionEvent(
                InternalConnectionEvent.CAR_CONNECTION_SUCCESSFULLY_ESTABLISHED);
    }

    /**
     * Receives pairing outcomes from the adapter registered in pair() and turns each one into an
     * internal connection event.
     */
    private class InternalPairingListener implements PairingListener {
        @Override
        public void onAborted(PairingCancellationReason reason, String sessionId) {

            Map<String, Serializable> extras = new HashMap<String, Serializable>();
            extras.put("EXTRA_PAIRING_FAIL_REASON", reason);

            // User rejection, an aborted request and a certificate signing failure send
            // PAIRING_EXCEPTION and keep the session. Every other reason removes the session from
            // the store first and sends PAIRING_ERROR. Both events carry the reason under
            // EXTRA_PAIRING_FAIL_REASON.
            switch (reason) {

                case USER_REJECTION:
                    sendInternalConnectionEvent(InternalConnectionEvent.PAIRING_EXCEPTION, extras);
                    break;
                case REQUEST_ABORTED:
                    sendInternalConnectionEvent(InternalConnectionEvent.PAIRING_EXCEPTION, extras);
                    break;
                case CERTIFICATE_SIGNING_FAILURE:
                    sendInternalConnectionEvent(InternalConnectionEvent.PAIRING_EXCEPTION, extras);
                    break;
                default:
                    // Remove session
                    SessionStore sessionStore = mPairingConfiguration.getSessionStore();
                    try {
                        // A failure to remove the session is logged and does not stop
                        // PAIRING_ERROR from being sent.
                        sessionStore.removeSession(sessionId);
                    } catch (PersistSessionException e) {
                        Logger.error(e);
                    }
                    sendInternalConnectionEvent(InternalConnectionEvent.PAIRING_ERROR, extras);
                    break;
            }
        }

        /**
         * The keystore is stored under the last VIN from updateVin, so that VIN has to belong to
         * the head unit that just paired. PAIRING_SUCCESS is still sent when storing throws
         * CannotStoreCertificateException; that error is only logged.
         */
        @Override
        public void onCompleted(String keystorePassword, byte[] keystoreData) {
            try {
                // Store the keystore received from the head unit for the last connected VIN
                CertificateStoreUtil.saveHUKeystoreInCertificateStore(mPairingConfiguration.getClientCertificateStore(),
                        mLastConnectedVin, keystoreData, keystorePassword.toCharArray());
            } catch (CannotStoreCertificateException e) {
                Logger.error(e);
            }
            sendInternalConnectionEvent(InternalConnectionEvent.PAIRING_SUCCESS, null);
        }
    }
}
