/*
 * Runs one login session with the car on a worker thread. start spawns the thread, which reports
 * LOGIN_STARTED, opens the channel, sends the login request and then blocks on receive,
 * dispatching each message until stop or an I/O error. The thread field doubles as a cancel flag:
 * stop clears it and closes the channel, which unblocks receive, and the old thread then sees it
 * is no longer current and exits quietly. Pairing results go to the car through a separate
 * single-thread executor, so they never wait on the receive loop.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.connectivity.devicemanager.DeviceManagerService;
import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.protocol.transport.DeviceManagerChannelImpl;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;

import util.log.DebugLogger;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs in to the car's device manager on a thread of its own: connects the channel, sends the
 * login and handles what the car sends until stopped or the connection ends. A successful login
 * stores the car's VIN and Wi-Fi credentials; a BT pairing request of the car goes to the BT
 * pairing handler, whose results go back to the car. Every event carries the channel's transport
 * under "CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI".
 */
public class DeviceManagerServiceImpl implements DeviceManagerService {

    private final InternalConnectionEventNotifier mInternalConnectionEventNotifier;
    private final String mInstallationId;
    private final String mDeviceId;
    private final DeviceCapability mDeviceCapability;
    private final VehicleNetworkInfoStore mVehicleNetworkInfoStore;
    private final DeviceManagerChannelImpl mChannel;
    private final BtPairingHandler mBtPairingHandler;

    /**
     * Sends the BT pairing results, which come on Android's main thread, in their order.
     */
    private final ExecutorService mResultSender = Executors.newSingleThreadExecutor();

    /**
     * The login's thread while started, else null.
     */
    private Thread mThread;

    /**
     * @param deviceId         the device id, or null.
     * @param btPairingHandler the BT pairing handler, or null where the car's pairing requests are
     *                         ignored.
     */
    public DeviceManagerServiceImpl(InternalConnectionEventNotifier internalConnectionEventNotifier,
            String installationId, String deviceId, DeviceCapability deviceCapability,
            VehicleNetworkInfoStore vehicleNetworkInfoStore, DeviceManagerChannelImpl channel,
            BtPairingHandler btPairingHandler) {
        mInternalConnectionEventNotifier = internalConnectionEventNotifier;
        mInstallationId = installationId;
        mDeviceId = deviceId;
        mDeviceCapability = deviceCapability;
        mVehicleNetworkInfoStore = vehicleNetworkInfoStore;
        mChannel = channel;
        mBtPairingHandler = btPairingHandler;
        // Registered once for the life of this object, so pairing stages are sent over the channel
        // whenever the handler reports them, whether or not the session is started.
        if (btPairingHandler != null) {
            btPairingHandler.registerCallback(new PairingResultSender());
        }
    }

    @Override
    public synchronized void start() {
        // A second start while a thread is set does nothing. After stop, start creates a fresh
        // thread that uses the same channel.
        if (mThread == null) {
            mThread = new Thread(this::login, "DeviceManagerService");
            mThread.start();
        }
    }

    @Override
    public synchronized void stop() {
        if (mThread != null) {
            // Cleared before the close. The login thread, woken by the close with an IOException,
            // then finds isRunning false and neither reports nor closes again.
            mThread = null;
            mChannel.close();
        }
    }

    private synchronized boolean isRunning() {
        // Compares against the calling thread, so a thread left over from an earlier start counts
        // as stopped once a newer thread has replaced it.
        return mThread == Thread.currentThread();
    }

    @Override
    public void onWifiNetworkConnected() {
        DebugLogger.debug("onWifiNetworkConnected()");
    }

    @Override
    public void onWifiNetworkAdded() {
        DebugLogger.debug("onWifiNetworkAdded()");
    }

    @Override
    public void onWifiConnectionError() {
        DebugLogger.debug("onWifiConnectionError()");
    }

    /**
     * A failure is reported only while started: before the connection is open as failed, after
     * as lost, and the connection is closed. stop() closes the connection.
     */
    private void login() {
        sendEvent(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_STARTED, null);
        // Tells the two failures apart: false means open() failed, and true means the connection
        // broke after it opened.
        boolean connected = false;
        try {
            mChannel.open();
            connected = true;
            mChannel.send(new LoginRequestMessage(mInstallationId, mDeviceId, mDeviceCapability.name()));
            // A frame that fails to parse throws InvalidBinaryMessageFormatException, which is an
            // IOException, so it ends the session as a lost connection, just like a dropped link.
            while (isRunning()) {
                handle(mChannel.receive());
            }
        } catch (IOException e) {
            DebugLogger.warn(e);
            if (isRunning()) {
                sendEvent(connected ? InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_LOST
                        : InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_FAILED, null);
                // Closing the ended connection runs a Bluetooth transport's onDisconnected (SPP lost).
                mChannel.close();
            }
        }
    }

    private void handle(ConnectivityMessage message) {
        // Messages of any other type, and pairing requests when there is no handler, are ignored
        // without a reply.
        if (message instanceof LoginResponseMessage) {
            onLoginResponse((LoginResponseMessage) message);
        } else if (message instanceof BtPairingRequestMessage && mBtPairingHandler != null) {
            // A request made while another is pending, or one with a bad address, is logged and
            // dropped, and nothing is sent back to the car.
            try {
                mBtPairingHandler.requestPairing(((BtPairingRequestMessage) message).getHeadUnitMacAddress());
            } catch (IllegalStateException | IllegalArgumentException e) {
                DebugLogger.warn(e);
            }
        }
    }

    private void onLoginResponse(LoginResponseMessage response) {
        switch (response.getResult()) {
            case LoginResponseMessage.RESULT_OK:
                // The save is made before either event goes out. Order: the store, then
                // WIFI_CREDENTIALS_AVAILABLE with the VIN, SSID and key, then LOGIN_SUCCESS with
                // the VIN only.
                mVehicleNetworkInfoStore.save(
                        new VehicleNetworkInfo(response.getVin(), response.getSsid(), response.getPassword()));
                // Each event gets its own map, because sendEvent adds the transport key to
                // whatever map it is given.
                Map<String, Serializable> credentials = new HashMap<String, Serializable>();
                credentials.put("EXTRA_VIN", response.getVin());
                credentials.put("EXTRA_SSID", response.getSsid());
                credentials.put("EXTRA_WPA2KEY", response.getPassword());
                sendEvent(InternalConnectionEvent.WIFI_CREDENTIALS_AVAILABLE, credentials);
                Map<String, Serializable> vin = new HashMap<String, Serializable>();
                vin.put("EXTRA_VIN", response.getVin());
                sendEvent(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS, vin);
                break;
            // A refused login is only reported; the session stays open and keeps receiving.
            case LoginResponseMessage.RESULT_NOT_A4A_CAPABLE:
                sendEvent(InternalConnectionEvent.HU_NOT_A4A_CAPABLE, null);
                break;
            case LoginResponseMessage.RESULT_TOO_MANY_TC_DEVICES:
                sendEvent(InternalConnectionEvent.DEVICE_MANAGER_TOO_MANY_TC_DEVICES_ERROR, null);
                break;
            default:
                DebugLogger.warn("Unknown login result %d", response.getResult());
                break;
        }
    }

    /**
     * Writes into the caller's map, so callers must not reuse it. A null map becomes a new one, so
     * every event carries at least the transport key, whose value is the enum name of the
     * channel's transport type.
     */
    private void sendEvent(InternalConnectionEvent event, Map<String, Serializable> extras) {
        Map<String, Serializable> all = extras != null ? extras : new HashMap<String, Serializable>();
        all.put("CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI", mChannel.getTransportType().name());
        mInternalConnectionEventNotifier.sendNotification(event, all);
    }

    private void sendPairingResult(final int state) {
        // The single worker keeps results in the order the callbacks arrived and keeps socket
        // writes off the reporting thread. A failed send is logged and not retried.
        mResultSender.execute(() -> {
            try {
                mChannel.send(new BtPairingResultMessage(state));
            } catch (IOException e) {
                DebugLogger.warn(e);
            }
        });
    }

    /**
     * Tells the car how the pairing it requested goes.
     */
    private class PairingResultSender implements BtPairingCallback {
        /**
         * Each callback maps to one BtPairingResultMessage state constant.
         */
        @Override
        public void onStarted() {
            sendPairingResult(BtPairingResultMessage.STATE_REQUEST_SENT);
        }

        @Override
        public void onSuccess() {
            sendPairingResult(BtPairingResultMessage.STATE_PAIRING_OK);
        }

        @Override
        public void onUserDeclined() {
            sendPairingResult(BtPairingResultMessage.STATE_USER_DECLINED);
        }

        @Override
        public void onError() {
            sendPairingResult(BtPairingResultMessage.STATE_ERROR);
        }
    }
}
