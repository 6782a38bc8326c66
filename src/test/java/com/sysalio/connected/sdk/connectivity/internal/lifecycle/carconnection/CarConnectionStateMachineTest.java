package com.sysalio.connected.sdk.connectivity.internal.lifecycle.carconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.BaseBroadcastNotifierImpl;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.GenericCarConnectionNotifier;
import com.sysalio.connected.sdk.connectivity.internal.wifi.CarConnectionWifiHandler;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiBroadcastReceiverProvider;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiNetworkStateTrackerProvider;
import com.sysalio.connected.sdk.connectivity.internal.wifi.WifiServiceImpl;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionListener;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.connectivity.wifiscanner.DeviceStateReceiver;
import com.sysalio.connected.sdk.connectivity.wifiscanner.Policy;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventAggregator;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ThreadPoolEventAggregatorProvider;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.connectivity.protocol.DeviceManagerServiceImpl;
import com.sysalio.connected.sdk.internal.connectivity.protocol.transport.DeviceManagerChannelImpl;
import com.sysalio.connected.sdk.internal.connectivity.transport.WifiTlsTransportService;
import com.sysalio.connected.sdk.internal.remoting.PairingConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.util.ContextWrapper;

import carstandin.DeviceManagerServer;
import carstandin.PairingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The car connection state machine as BaseCarConnectionProvider and CarConnectionImpl wire and
 * start it, against the car stand-in, with Android's Wi-Fi from Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectionStateMachineTest {

    private static final String VIN = "WBA00000000000001";
    private static final String SSID = "DIRECT-BMW-CAR";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ContextWrapper mContextWrapper = new ContextWrapper(mApp);
    private final WifiManager mWifiManager = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager mConnectivityManager =
            (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final Network mNetwork = ShadowNetwork.newInstance(7);
    private final VehicleNetworkInfoStore mStore = VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(mApp);
    private final BlockingQueue<String> mStates = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> mCalls = new LinkedBlockingQueue<>();
    private final DeviceManagerServer mCar = new DeviceManagerServer(VIN, SSID, "secret");
    private PairingServer mPairing;
    private InternalConnectionEventAggregator mAggregator;
    private CarConnectionContextImpl mContext;
    private CarConnectionStateMachine mMachine;

    @Before
    public void setUp() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf(mConnectivityManager).clearAllNetworks();
        for (String vin : new String[] {VIN, CarConnectionWifiHandler.TEMP_VIN}) {
            mStore.delete(vin);
        }
        mPairing = new PairingServer(0);
    }

    @After
    public void tearDown() throws Exception {
        mAggregator.stop();
        mCar.stop();
        mPairing.close();
    }

    @Test
    public void startConnectsThroughLoginAndPairingAndStopDisconnects() throws Exception {
        connectWifi("127.0.0.5");
        start(mCar.start(0));

        assertStates("StateEstablishingWifiConnection", "StateConnectingCheckIsWifiConnected",
                "StateCheckIsCarSubnet", "StateConnectingLogin", "StateCheckCertificate", "StateConnected");
        assertCalls("connecting", "connected");
        assertEquals("secret", mStore.getByVIN(VIN).getPassword());
        assertTrue(PairingHelper.getDefaultKeyStoreProvider(mApp).getKeyStore().isKeyEntry(VIN));
        assertEquals(1, shadowOf(mNetwork).boundSocketCount());

        mMachine.onStopConnection();
        assertStates("StateDisconnecting", "StateDisconnected");
        assertCalls("disconnected");
    }

    @Test
    public void wifiPathOutsideTheCarNetwork() throws Exception {
        mWifiManager.setWifiEnabled(false);
        start(0);
        assertStates("StateEstablishingWifiConnection");
        assertCalls("connecting", "WIFI_DISABLED");

        mContext.enableWifi(); // CarConnection.enableWifi
        assertTrue(mWifiManager.isWifiEnabled());
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        assertStates("StateEstablishingWifiConnection", "StateConnectingCheckIsWifiConnected",
                "StateCheckWifiCredentialsAvailable");
        assertCalls("WIFI_NO_CREDENTIALS");

        // CarConnection.setWifiCredentials
        mContext.saveAndConnectToWifi(new WifiCredentials(SSID, "secret"));
        assertEquals(SSID, mStore.getByVIN(CarConnectionWifiHandler.TEMP_VIN).getSsid());
        WifiConfiguration added = mWifiManager.getConfiguredNetworks().get(0);
        assertEquals("\"" + SSID + "\"", added.SSID);
        assertTrue(shadowOf(mWifiManager).isNetworkEnabled(added.networkId));

        connectWifi("10.0.0.5");
        for (ConnectivityManager.NetworkCallback callback : shadowOf(mConnectivityManager).getNetworkCallbacks()) {
            callback.onAvailable(mNetwork);
        }
        assertStates("StateCheckIsCarSubnet", "StateConnectedToForeignNetwork");
        assertCalls("WIFI_CONNECTED_TO_FOREIGN_NETWORK");

        // CarConnection.startWifiScanner
        ScanResult car = new ScanResult();
        car.SSID = SSID;
        shadowOf(mWifiManager).setScanResults(Collections.singletonList(car));
        DeviceStateReceiver scanner = new DeviceStateReceiver(mApp);
        mContextWrapper.registerReceiver(scanner, scanner.getIntentFilter());
        scanner.setPolicyBasedOnUser(Policy.FOREGROUND);
        shadowOf(Looper.getMainLooper()).idle();
        assertCalls("WIFI_KNOWN_VEHICLE_NETWORK_IN_RANGE");
        scanner.stopScanning();

        for (ConnectivityManager.NetworkCallback callback : shadowOf(mConnectivityManager).getNetworkCallbacks()) {
            callback.onLost(mNetwork);
        }
        assertStates("StateDisconnected");
        assertCalls("disconnected");
    }

    /**
     * Wires the car connection as BaseCarConnectionProvider does, with the stand-in's ports, and
     * starts it as CarConnectionImpl does.
     */
    private void start(int deviceManagerPort) {
        WifiService wifiService = new WifiServiceImpl(mContextWrapper, mWifiManager);
        InternalConnectionEventBroadcastNotifier notifier = new InternalConnectionEventBroadcastNotifier(mApp);
        GenericCarConnectionNotifier carNotifier = new GenericCarConnectionNotifier(
                Executors.newCachedThreadPool(), new BaseBroadcastNotifierImpl(mApp));
        PairingConfiguration pairingConfiguration = PairingHelper.getDefaultConfiguration(mApp, new byte[] {1}, "app.id");
        mContext = new CarConnectionContextImpl(
                new DeviceManagerServiceImpl(notifier, "installation", null, DeviceCapability.GENERAL, mStore,
                        new DeviceManagerChannelImpl(new WifiTlsTransportService("127.0.0.1", deviceManagerPort,
                                wifiService::bindSocketToWifiNetwork)), null),
                notifier, carNotifier,
                new PairingConnectionManagerProvider(pairingConfiguration, "127.0.0.1", mPairing.getPort(), mApp, null),
                new CarConnectionWifiHandler(mStore, wifiService, notifier, carNotifier, "127.0.0.1"),
                pairingConfiguration);
        mContext.registerCarConnectionListener(new RecordingListener());
        mMachine = new CarConnectionStateMachine(mStates::add, mContext);
        mAggregator = ThreadPoolEventAggregatorProvider.Companion.createInstance()
                .createInternalConnectionEventAggregator(mApp);
        mAggregator.register(new CarConnectionStateMachineListener(mMachine, mContext));
        mAggregator.start();
        mContextWrapper.registerReceiver(WifiBroadcastReceiverProvider.Companion.getWifiBroadcastReceiver(),
                WifiBroadcastReceiverProvider.Companion.getWifiBroadcastReceiver().getIntentFilter());
        WifiNetworkStateTrackerProvider.Companion.createProvider().createWifiNetworkStateTracker(mContextWrapper).start();
        mMachine.onStartConnection();
    }

    private void connectWifi(String ip) throws Exception {
        shadowOf(mConnectivityManager).addNetwork(mNetwork, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setSSID(SSID);
        shadowOf(mWifiManager).setConnectionInfo(info);
    }

    private void broadcast(Intent intent) {
        mApp.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNext(BlockingQueue<String> queue, String... expected) throws InterruptedException {
        for (String name : expected) {
            assertEquals(name, queue.poll(20, TimeUnit.SECONDS));
        }
    }

    private void assertStates(String... expected) throws InterruptedException {
        assertNext(mStates, expected);
    }

    private void assertCalls(String... expected) throws InterruptedException {
        assertNext(mCalls, expected);
    }

    private class RecordingListener implements CarConnectionListener {
        @Override
        public void onConnecting() {
            mCalls.add("connecting");
        }

        @Override
        public void onConnected() {
            mCalls.add("connected");
        }

        @Override
        public void onDisconnected() {
            mCalls.add("disconnected");
        }

        @Override
        public void onCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras) {
            mCalls.add(event.name());
        }

        @Override
        public void onCarConnectionError(CarConnectionError error) {
            mCalls.add(error.getError().name());
        }
    }
}
