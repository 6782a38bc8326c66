/*
 * Runs a car connection by tying one car connection state machine and several service connection
 * state machines to an internal event aggregator. The car machine's listener is registered with
 * the aggregator at construction. Each service machine's listener is only created then and reaches
 * the aggregator once a car connection listener of the matching kind (AR, app gateway, touch
 * command) is registered. start() and stop() bracket the aggregator, the Bluetooth coex client, a
 * Wi-Fi broadcast receiver and a Wi-Fi network state tracker, holding a lock on the receiver and
 * keeping a flag so the receiver is registered at most once. The Wi-Fi scanner has its own
 * receiver, flag and lock, and the credential and force-connect calls go to the car connection
 * context.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import com.sysalio.connected.coex.client.BluetoothCoexClient;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.CarConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.CarConnectionStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection.CarConnectionStateMachineListener;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionContext;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionStateMachine;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.serviceconnection.ServiceConnectionStateMachineListener;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiBroadcastReceiver;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiNetworkStateTracker;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiNetworkStateTrackerProvider;
import com.sysalio.connected.sdk.connectivity.lifecycle.AppgatewayServiceConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.ArServiceConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnection;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.TouchCommandServiceConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.connectivity.wifiscanner.DeviceStateReceiver;
import com.sysalio.connected.sdk.connectivity.wifiscanner.Policy;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventAggregator;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider.ServiceConnectionType;
import com.sysalio.connected.sdk.util.ContextWrapper;

import util.log.DebugLogger;

import java.util.HashMap;
import java.util.Map;

class CarConnectionImpl implements CarConnection {
    private final InternalConnectionEventAggregator mEventAggregator;

    private final CarConnectionContext mCarConnectionContext;
    private final CarConnectionStateMachine mCarConnectionStateMachine;
    private final ServiceConnectionContext mServiceConnectionContext;

    /**
     * Maps each service state machine to the listener created for it in the constructor. The
     * listener is added to or removed from the aggregator by listener type, and the HashMap gives
     * no fixed iteration order.
     */
    private final Map<ServiceConnectionStateMachine, ServiceConnectionStateMachineListener>
            mServiceConnectionStateMachines = new HashMap<ServiceConnectionStateMachine,
            ServiceConnectionStateMachineListener>();

    private final BluetoothCoexClient mBluetoothCoexClient;

    private final WifiBroadcastReceiver mWifiBroadcastReceiver;
    private final DeviceStateReceiver mDeviceStateReceiver;
    private final ContextWrapper mContext;
    private final WifiNetworkStateTrackerProvider mWifiNetworkStateTrackerProvider;

    /**
     * Created on the first start() and kept after stop(), so later start() calls reuse the same
     * tracker.
     */
    private WifiNetworkStateTracker mWifiNetworkStateTracker;

    /**
     * Both flags are read and written only while holding the lock on the matching receiver object.
     */
    private boolean mIsReceiverRegistered = false;
    private boolean mIsDeviceStateReceiverRegistered = false;

    CarConnectionImpl(InternalConnectionEventAggregator eventAggregator,
            CarConnectionContext carConnectionContext,
            CarConnectionStateMachine carConnectionStateMachine,
            ServiceConnectionContext serviceConnectionContext,
            BluetoothCoexClient bluetoothCoexClient,
            WifiBroadcastReceiver wifiBroadcastReceiver,
            ServiceConnectionStateMachine[] serviceConnectionStateMachines,
            ContextWrapper context, DeviceStateReceiver deviceStateReceiver,
            WifiNetworkStateTrackerProvider wifiNetworkStateTrackerProvider) {
        mEventAggregator = eventAggregator;
        mServiceConnectionContext = serviceConnectionContext;
        // The car state machine's listener is registered here, before start(), and is never
        // removed in this class.
        mEventAggregator.register(new CarConnectionStateMachineListener(
                carConnectionStateMachine, carConnectionContext));
        mCarConnectionContext = carConnectionContext;
        mCarConnectionStateMachine = carConnectionStateMachine;
        mBluetoothCoexClient = bluetoothCoexClient;
        mWifiBroadcastReceiver = wifiBroadcastReceiver;
        mContext = context;
        mDeviceStateReceiver = deviceStateReceiver;
        mWifiNetworkStateTrackerProvider = wifiNetworkStateTrackerProvider;
        // A null array throws NullPointerException here. Each machine gets its listener now, but
        // nothing reaches the aggregator until a matching car connection listener arrives.
        for (ServiceConnectionStateMachine stateMachine : serviceConnectionStateMachines) {
            mServiceConnectionStateMachines
                    .put(stateMachine,
                            new ServiceConnectionStateMachineListener(stateMachine,
                                    serviceConnectionContext));
        }
    }

    /**
     * A null listener is only logged. Otherwise the matching service state machine listener is
     * wired to the aggregator first, then both contexts receive the car connection listener.
     */
    @Override
    public void registerCarConnectionListener(CarConnectionListener carConnectionListener) {
        if (carConnectionListener != null) {
            registerServiceConnectionSMListener(carConnectionListener);
            mCarConnectionContext.registerCarConnectionListener(carConnectionListener);
            mServiceConnectionContext.registerCarConnectionListener(carConnectionListener);
        } else {
            DebugLogger.error("registerCarConnectionListener(): provided listener shall not be null");
        }
    }

    /**
     * Registers the listener of the first service machine, in map iteration order, whose type
     * equals the listener's type. If no machine matches, nothing is registered with the
     * aggregator, though the contexts still get the car connection listener.
     */
    private void registerServiceConnectionSMListener(
            CarConnectionListener carConnectionListener) {
        ServiceConnectionType curSCType =
                getServiceTypeByCarConnectionListener(carConnectionListener);
        for (ServiceConnectionStateMachine serviceConnectionStateMachine : mServiceConnectionStateMachines
                .keySet()) {
            if (curSCType != null
                    && curSCType.equals(serviceConnectionStateMachine.getServiceConnectionType())) {
                mEventAggregator.register(
                        mServiceConnectionStateMachines.get(serviceConnectionStateMachine));
                break;
            }
        }
    }

    /**
     * The instanceof checks run in order, so a listener implementing both the AR and the app
     * gateway interfaces maps to AR. Any other listener maps to SERVICE_CONNECTION_UNKNOWN after
     * an error log naming its class.
     */
    private ServiceConnectionType getServiceTypeByCarConnectionListener(
            CarConnectionListener carConnectionListener) {
        ServiceConnectionType serviceConnectionType;
        if (carConnectionListener instanceof ArServiceConnectionListener) {
            serviceConnectionType = ServiceConnectionType.SERVICE_CONNECTION_AR;
        } else if (carConnectionListener instanceof AppgatewayServiceConnectionListener) {
            serviceConnectionType = ServiceConnectionType.SERVICE_CONNECTION_AG;
        } else if (carConnectionListener instanceof TouchCommandServiceConnectionListener) {
            serviceConnectionType = ServiceConnectionType.SERVICE_CONNECTION_TC;
        } else {
            serviceConnectionType = ServiceConnectionType.SERVICE_CONNECTION_UNKNOWN;
            DebugLogger
                    .error("getServiceTypeByCarConnectionListener(%s)" +
                            " - CarConnectionListener not known!",
                            carConnectionListener.getClass().getSimpleName());
        }
        return serviceConnectionType;
    }

    /**
     * Mirrors registration: removes the matching service machine listener from the aggregator,
     * then the car connection listener from both contexts; a null listener is only logged.
     */
    @Override
    public void unregisterCarConnectionListener(CarConnectionListener carConnectionListener) {
        if (carConnectionListener != null) {
            unregisterServiceConnectionSMListener(carConnectionListener);
            mCarConnectionContext.unregisterCarConnectionListener(carConnectionListener);
            mServiceConnectionContext.unregisterCarConnectionListener(carConnectionListener);
        } else {
            DebugLogger.error("unregisterCarConnectionListener(): provided listener shall not be null");
        }
    }

    /**
     * Uses the same type lookup and first-match rule as registration, so it removes the listener
     * that registration added.
     */
    private void unregisterServiceConnectionSMListener(
            CarConnectionListener carConnectionListener) {
        ServiceConnectionType curSCType =
                getServiceTypeByCarConnectionListener(carConnectionListener);
        for (ServiceConnectionStateMachine serviceConnectionStateMachine : mServiceConnectionStateMachines
                .keySet()) {
            if (curSCType != null
                    && curSCType.equals(serviceConnectionStateMachine.getServiceConnectionType())) {
                mEventAggregator.remove(
                        mServiceConnectionStateMachines.get(serviceConnectionStateMachine));
                break;
            }
        }
    }

    @Override
    public void start() {
        // Shares this lock with stop(), so a start and a stop never run their steps interleaved.
        synchronized (mWifiBroadcastReceiver) {
            mEventAggregator.start();
            if (mBluetoothCoexClient != null) {
                mBluetoothCoexClient.activate();
            }
            if (!mIsReceiverRegistered) {
                try {
                    // On failure the flag stays false, so the next start() tries to register
                    // again.
                    mContext.registerReceiver(mWifiBroadcastReceiver, mWifiBroadcastReceiver
                            .getIntentFilter());
                    mIsReceiverRegistered = true;
                } catch (Exception ex) {
                    DebugLogger.error(ex);
                }
            }

            //Start WifiNetworkStateTracker: one per connection, so that stop() stops it; its start()
            // registers it once, however often start() is called.
            if (mWifiNetworkStateTracker == null) {
                mWifiNetworkStateTracker = createWifiNetworkRequest();
            }
            mWifiNetworkStateTracker.start();

            // The state machine starts only after the aggregator, coex client, receiver and
            // tracker have been started.
            mCarConnectionStateMachine.onStartConnection();

            // The identity hash marks this instance in the log.
            DebugLogger.info("CarConnection.start() ID: %d", System.identityHashCode(this));
        }
    }

    /**
     * Builds the tracker from the provider with the wrapped context; inside this class it is
     * called only while the tracker field is still null.
     */
    WifiNetworkStateTracker createWifiNetworkRequest() {
        return mWifiNetworkStateTrackerProvider.createWifiNetworkStateTracker(mContext);
    }

    /**
     * Each listener is unregistered and then registered again, so one already registered is
     * removed before being added back. A null element is logged by both calls, then getClass()
     * throws NullPointerException. The name list keeps a trailing comma.
     */
    @Override
    public void start(CarConnectionListener... carConnectionListener) {

        StringBuilder carConnectionListenerNames = new StringBuilder();

        for (CarConnectionListener callback : carConnectionListener) {
            unregisterCarConnectionListener(callback);
            registerCarConnectionListener(callback);
            carConnectionListenerNames.append(callback.getClass().getSimpleName()
                    + ", ");
        }
        DebugLogger.info("Service Connection Lifecycle - CarConnection.start(%s)",
                carConnectionListenerNames.toString());
        start();
    }

    /**
     * Wraps the SSID and password in WifiCredentials and leaves saving and connecting to the car
     * connection context.
     */
    @Override
    public void setWifiCredentials(String ssid, String password) {
        mCarConnectionContext.saveAndConnectToWifi(new WifiCredentials(ssid,
                password));
    }

    /**
     * Connects only when the SSID is already in the context's network info store. Otherwise it
     * emits WIFI_NO_CREDENTIALS and leaves the state machine untouched.
     */
    @Override
    public void forceWifiConnect(String ssid) {
        DebugLogger.info("forceWifiConnect(%s)", ssid);
        if (mCarConnectionContext.isSsidSavedInNetworkInfoStore(ssid)) {
            mCarConnectionContext.connectToWifiNetwork(ssid);
            // Leaves a foreign network's state to connect as a start does.
            mCarConnectionStateMachine.onForceConnect();
        } else {
            mCarConnectionContext.sendCarConnectionEvent(CarConnectionEvent.WIFI_NO_CREDENTIALS);
        }
    }

    /**
     * Delegates to the service connection context; an AdapterConnectionException from it reaches
     * the caller unchanged.
     */
    @Override
    public <T extends Adapter> T getAdapter(Class<T> adapter) throws AdapterConnectionException {
        return mServiceConnectionContext.getAdapter(adapter);
    }

    /**
     * Stops the aggregator first, then the state machines, coex client, receiver and tracker. The
     * tracker object is kept, so a later start() restarts the same one.
     */
    @Override
    public void stop() {
        synchronized (mWifiBroadcastReceiver) {
            mEventAggregator.stop();
            stopStateMachines();
            if (mBluetoothCoexClient != null) {
                mBluetoothCoexClient.deactivate();
            }
            if (mIsReceiverRegistered) {
                try {
                    mContext.unregisterReceiver(mWifiBroadcastReceiver);
                    // Cleared only after unregistering succeeds; after a failure the flag stays
                    // true and the next stop() tries again.
                    mIsReceiverRegistered = false;
                } catch (Exception ex) {
                    DebugLogger.error(ex);
                }
            }
            if (mWifiNetworkStateTracker != null) {
                mWifiNetworkStateTracker.stop();
            }
        }
    }

    /**
     * Every service state machine is stopped, in map iteration order, before the car connection
     * state machine.
     */
    private void stopStateMachines() {
        for (ServiceConnectionStateMachine stateMachine : mServiceConnectionStateMachines
                .keySet()) {
            stateMachine.onStopConnection();
        }
        mCarConnectionStateMachine.onStopConnection();
    }

    @Override
    public void enableWifi() {
        mCarConnectionContext.enableWifi();
    }

    /**
     * Passes the configuration straight to the car connection context; an IllegalArgumentException
     * from there propagates.
     */
    protected void setPairingConfig(PairingConfiguration pairingConfig)
        throws IllegalArgumentException {
        mCarConnectionContext.setPairingConfig(pairingConfig);
    }

    /**
     * Registers the device state receiver at most once, but applies the given policy on every
     * call, even when registration failed.
     */
    @Override
    public void startWifiScanner(Policy policy) {
        synchronized (mDeviceStateReceiver) {
            if (!mIsDeviceStateReceiverRegistered) {
                try {
                    mContext.registerReceiver(mDeviceStateReceiver, mDeviceStateReceiver
                            .getIntentFilter());
                    mIsDeviceStateReceiverRegistered = true;
                } catch (Exception ex) {
                    DebugLogger.error(ex);
                }
            }

            mDeviceStateReceiver.setPolicyBasedOnUser(policy);
        }
    }

    @Override
    public void stopWifiScanner() {
        // Uses the device state receiver's own lock, separate from the start() and stop() lock.
        synchronized (mDeviceStateReceiver) {
            mDeviceStateReceiver.stopScanning();

            try {
                // Cleared before unregistering, so the flag is false even when unregisterReceiver
                // throws, for example for a receiver that was never registered; the exception is
                // only logged.
                mIsDeviceStateReceiverRegistered = false;
                mContext.unregisterReceiver(mDeviceStateReceiver);
            } catch (Exception ex) {
                DebugLogger.error(ex);
            }
        }
    }
}
