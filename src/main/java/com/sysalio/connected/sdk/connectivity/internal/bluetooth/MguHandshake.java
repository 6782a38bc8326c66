/*
 * Runs a blocking Bluetooth handshake with a device manager and reports whether login succeeded.
 * doHandshake starts a worker thread that replaces any earlier DeviceManagerServiceImpl with a new
 * one over a Bluetooth transport. It then polls until the event listener records a Bluetooth login
 * success or connection failure, or until about ten seconds pass. The listener is registered with
 * the event aggregator in the constructor, and activate and deactivate start and stop that
 * aggregator. mService, mIsFinished and mLastEvent are shared between the caller, the worker
 * thread and the listener, which is why they are volatile.
 */
package com.sysalio.connected.sdk.connectivity.internal.bluetooth;

import com.sysalio.connected.coex.client.HandshakeInterface;
import com.sysalio.connected.coex.event.BluetoothCoexEvent;
import com.sysalio.connected.coex.event.BluetoothCoexEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.protocol.DeviceManagerServiceImpl;
import com.sysalio.connected.sdk.internal.connectivity.protocol.transport.DeviceManagerChannelImpl;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceProvider;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceType;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;
import com.sysalio.connected.sdk.util.LooperWrapper;
import com.sysalio.connected.sdk.util.ThreadProvider;
import com.sysalio.connected.sdk.util.eventaggregator.EventAggregator;
import com.sysalio.connected.sdk.util.eventaggregator.EventListener;

import kotlin.Pair;

import util.log.DebugLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MguHandshake implements HandshakeInterface {
    /**
     * Wait limit in milliseconds. The loop sleeps in 100 ms steps, so a full timeout is 100
     * sleeps.
     */
    private static final int MAX_TIMEOUT = 10000;

    /**
     * Written by the worker thread and read by doHandshake on the caller's thread to stop the
     * service after a failed wait.
     */
    private volatile DeviceManagerServiceImpl mService;

    private volatile boolean mIsFinished = false;

    private volatile InternalConnectionEvent mLastEvent;

    private final EventListener<InternalConnectionEvent> mEventListener
            = new EventListener<InternalConnectionEvent>() {

        @Override
        public void onEvent(InternalConnectionEvent event,
                            Map<String, Object> param) {

            // Only these two outcomes end the wait, and only when they come from the Bluetooth
            // transport; Wi-Fi events of the same type are ignored. If a second matching event
            // arrives, it overwrites the first.
            if ((event.equals(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS)
                    || event.equals(InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_FAILED))
                    && isBluetoothEvent(param)) {
                mLastEvent = event;
                mIsFinished = true;
            }
        }

        private boolean isBluetoothEvent(final Map<String, Object> param) {
            // If the key is missing, networkType is null, so the equals call returns false and the
            // event is ignored.
            final String networkType = (String) param.get("CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI");

            return TransportServiceType.BLUETOOTH.name().equals(networkType);
        }

    };

    private final InternalConnectionEventBroadcastNotifier mInternalConnectionEventBroadcastNotifier;
    private final VehicleNetworkInfoStore mVehicleNetworkInfoStore;
    private final String mInstallationId;
    private final EventAggregator<InternalConnectionEvent, EventListener<InternalConnectionEvent>> mEventAggregator;
    private final LooperWrapper mLooperWrapper;
    private final ThreadProvider mThreadProvider;
    private final TransportServiceProvider mTransportServiceProvider;
    /**
     * Sent as COMPONENT_COEX_EXTRA with the SPP_DISCONNECTED coex notification.
     */
    private String mComponentName;
    private BluetoothCoexEventNotifier mEventNotifier;

    public MguHandshake(InternalConnectionEventBroadcastNotifier internalConnectionEventBroadcastNotifier,
                        VehicleNetworkInfoStore vehicleNetworkInfoStore,
                        String installationId,
                        EventAggregator eventAggregator,
                        BluetoothCoexEventNotifier eventNotifier,
                        LooperWrapper looperWrapper,
                        Pair<ThreadProvider, TransportServiceProvider> providers) {
        mInternalConnectionEventBroadcastNotifier = internalConnectionEventBroadcastNotifier;
        mVehicleNetworkInfoStore = vehicleNetworkInfoStore;
        mInstallationId = installationId;
        mEventAggregator = eventAggregator;
        mLooperWrapper = looperWrapper;
        mThreadProvider = providers.getFirst();
        mTransportServiceProvider = providers.getSecond();
        mComponentName = "MGU";
        mEventNotifier = eventNotifier;

        // The listener is registered once, here, and receives only these two event types.
        mEventAggregator.register(mEventListener,
                InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_FAILED, InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS);
    }

    /**
     * Because the method is synchronized, overlapping calls run one after another, and each can
     * block for about MAX_TIMEOUT.
     */
    @Override
    public synchronized boolean doHandshake(String classicAddress) {
        DebugLogger.log("doHandshake(): this call is blocking. MAX_TIMEOUT = %d", MAX_TIMEOUT);
        int waiterTime;

        // Clears the outcome of any earlier attempt, or a late event of its stopped service,
        // before starting a new one.
        mIsFinished = false;
        mLastEvent = null;

        doHandshakeMgu(classicAddress);

        // Example: a login success that arrives after 350 ms is seen after the fourth sleep, so
        // the log reports 400 ms. With no event, the loop stops when waiterTime reaches 10000.
        waiterTime = 0;
        // waiterTime counts only completed sleeps. An interrupt ends the wait and stays set for
        // the caller.
        while (!mIsFinished && waiterTime < MAX_TIMEOUT) {
            try {
                Thread.sleep(100);
                waiterTime += 100;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }

        DebugLogger.log("doHandshake(): TimeOut reached or handshake finished. " +
                "finished = %b, handshake took %d ms", mIsFinished, waiterTime);

        final boolean isHandshakeSuccessful;

        // A timeout, an interrupt or DEVICE_MANAGER_CONNECTION_FAILED all leave this check false,
        // so the result is false.
        if (mLastEvent != null && mLastEvent.equals(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS)) {
            isHandshakeSuccessful = true;
        } else {
            isHandshakeSuccessful = false;

            // The service is not there yet when the wait ended before its thread created it.
            if (mService != null) {
                mService.stop();
            }
        }

        // Reset after reading the result. A late event that sets these again is cleared at the
        // start of the next call.
        mIsFinished = false;
        mLastEvent = null;

        DebugLogger.log("doHandshake() -> %b", isHandshakeSuccessful);
        return isHandshakeSuccessful;
    }

    private void doHandshakeMgu(String classicAddress) {
        DebugLogger.log("doHandshakeMgu(%s)", classicAddress);
        // A new thread is created for each handshake. prepare() runs before the service is built,
        // and loop() after start(), so the service lives on this thread.
        mThreadProvider.createThread(() -> {
            mLooperWrapper.prepare();
            // Stops the service from an earlier handshake before a new one takes its place.
            if (mService != null) {
                mService.stop();
            }

            DeviceManagerChannelImpl deviceManagerChannel = new DeviceManagerChannelImpl(
                    mTransportServiceProvider.createBluetoothTransportService(classicAddress, () -> {
                        Map<String, Serializable> params = new HashMap<>();
                        params.put("COMPONENT_COEX_EXTRA", mComponentName);
                        mEventNotifier.sendNotification(BluetoothCoexEvent.SPP_DISCONNECTED, params);
                    }
                    ));

            mService = new DeviceManagerServiceImpl(mInternalConnectionEventBroadcastNotifier, mInstallationId,
                    null, DeviceCapability.GENERAL, mVehicleNetworkInfoStore, deviceManagerChannel, null);

            mService.start();
            mLooperWrapper.loop();
        }).start();
    }

    @Override
    public void activate() {
        DebugLogger.log("activate()");
        // The listener gets its events through this aggregator, so doHandshake relies on activate
        // having been called; deactivate stops the aggregator again.
        mEventAggregator.start();
    }

    @Override
    public void deactivate() {
        DebugLogger.log("deactivate()");
        mEventAggregator.stop();
    }
}
