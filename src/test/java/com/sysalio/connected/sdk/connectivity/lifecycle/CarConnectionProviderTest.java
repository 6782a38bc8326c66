package com.sysalio.connected.sdk.connectivity.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.connectivity.wifiscanner.Policy;
import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.connectivity.protocol.BtPairingResultMessage;
import com.sysalio.connected.sdk.internal.remoting.EtchVersionAdapter;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;

import carstandin.CarStandIn;
import carstandin.EtchServiceServer;
import carstandin.PairingServer;

import org.apache.etch.bindings.java.transport.OnDataTransportObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Car connections as a caller builds them with CarConnectionProvider, against the car stand-in on
 * 127.0.0.1, with Android's Wi-Fi from Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectionProviderTest {

    private static final String IP = "127.0.0.1";
    private static final String VIN = "WBA00000000000001";
    /**
     * A non-empty ACL; connectionWithoutAclOrApplicationIdIsRejected passes null in its place.
     */
    private static final byte[] ACL = {1, 2, 3};
    private static final String APP_ID = "com.example.app";
    /**
     * The car network name used for stored credentials, scan results and forced connects in the
     * Wi-Fi tests.
     */
    private static final String SSID = "DIRECT-BMW-CAR";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final WifiManager mWifiManager = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager mConnectivityManager =
            (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Shadow network id 1: every reportWifiConnected adds this one, and the network callbacks are
     * told about this same object.
     */
    private final Network mNetwork = ShadowNetwork.newInstance(1);
    /** The process's one store, which every test shares: emptied before each. */
    private final VehicleNetworkInfoStore mStore = VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(mApp);
    /**
     * Sum of the lengths of all data sent and received, as the observer installed in setUp reports
     * them; tests reset it before the connection they measure.
     */
    private final AtomicInteger mObservedBytes = new AtomicInteger();
    /**
     * Set by startCar and stopped in tearDown; a test that stops its own cars sets it back to
     * null.
     */
    private CarStandIn mCar;

    @Before
    public void setUp() {
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.BLUETOOTH_CONNECT);
        // Removes networks an earlier test added, so a connection starts without Wi-Fi unless the
        // test reports it.
        shadowOf(mConnectivityManager).clearAllNetworks();
        for (VehicleNetworkInfo info : mStore.getAll()) {
            mStore.delete(info.getVin());
        }
        // The provider holds one observer for the connections it builds; this one adds both
        // directions into mObservedBytes.
        CarConnectionProvider.setOnDataTransportObserver(new OnDataTransportObserver() {
            @Override
            public void onDataSent(int length) {
                mObservedBytes.addAndGet(length);
            }

            @Override
            public void onDataReceived(int length) {
                mObservedBytes.addAndGet(length);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests' traffic does not reach this test's counter.
        CarConnectionProvider.setOnDataTransportObserver(null);
        if (mCar != null) {
            mCar.stop();
        }
    }

    @Test
    public void eachFamilyConnectsItsServiceConnectionAndAPairedCarIsNotPairedAgain() throws Exception {
        startCar(EtchVersionAdapter.SDK_IDL_VERSION);
        reportWifiConnected("127.0.0.5");

        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
        Listener unregistered = new Listener();
        // Registered and then removed before start, so it must see no calls at all.
        connection.registerCarConnectionListener(unregistered);
        connection.unregisterCarConnectionListener(unregistered);
        connectAndStop(connection, new AppgatewayListener());
        assertTrue(unregistered.mCalls.isEmpty());
        // The first connection paired and stored the client certificate under the VIN.
        Certificate paired = PairingHelper.getDefaultKeyStoreProvider(mApp).getKeyStore().getCertificate(VIN);
        assertNotNull(paired);
        // A completed pairing keeps no pairing session open.
        assertTrue(sessions().isEmpty());

        // Each further family connects with the certificate already stored; the listener's type
        // picks the service connection to wait for, and VR and multi use the AR listener.
        connectAndStop(CarConnectionProvider.getArVMCarConnection(mApp, IP, ACL, APP_ID), new ArListener());
        connectAndStop(CarConnectionProvider.getTcMguCarConnection(mApp, IP, 4006, ACL, APP_ID, null), new TouchCommandListener());
        connectAndStop(CarConnectionProvider.getVrVMCarConnection(mApp, "VR", IP, ACL, APP_ID), new ArListener());
        // Reset so that the check below counts only the multi connection's traffic.
        mObservedBytes.set(0);
        connectAndStop(CarConnectionProvider.getMultiVMCarConnection(mApp, IP, ACL, APP_ID), new ArListener());
        assertTrue(mObservedBytes.get() > 0);
        // The stored certificate is unchanged, so none of the later connections paired again.
        assertEquals(paired, PairingHelper.getDefaultKeyStoreProvider(mApp).getKeyStore().getCertificate(VIN));
        // Sockets were bound to the reported Wi-Fi network.
        assertTrue(shadowOf(mNetwork).boundSocketCount() > 0);
    }

    @Test
    public void vmConnectionConnectsWithoutADeviceManagerLogin() throws Exception {
        // A VM has the car's pairing and services, but no device manager.
        PairingServer pairing = new PairingServer(PairingServer.PORT);
        // Pairing and the Etch services on 4004, 4006 and 4007 run without a CarStandIn; the test
        // closes both itself, since tearDown stops only mCar.
        EtchServiceServer services = new EtchServiceServer(EtchVersionAdapter.SDK_IDL_VERSION, 4004, 4006, 4007);
        reportWifiConnected("127.0.0.5");
        connectAndStop(CarConnectionProvider.getAppgatewayVMCarConnection(mApp, IP, ACL, APP_ID), new AppgatewayListener());
        pairing.close();
        services.close();
    }

    @Test
    public void serviceConnectionStopsWhenTheCarConnectionIsLost() throws Exception {
        startCar(EtchVersionAdapter.SDK_IDL_VERSION);
        reportWifiConnected("127.0.0.5");
        final CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
        Listener listener = new AppgatewayListener();
        connection.start(listener);
        // Connecting, then connected from the car connection and again from the appgateway service
        // connection.
        listener.await("connecting", "connected", "connected");

        // Calls every registered network callback directly, as Android would when the Wi-Fi
        // network goes away.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(mConnectivityManager).getNetworkCallbacks()) {
            callback.onLost(mNetwork);
        }
        // Both connections tell disconnected, after which no adapter can be had.
        listener.await("disconnected", "disconnected");
        assertThrows(AdapterConnectionException.class, () -> connection.getAdapter(EtchVersionAdapter.class));
        connection.stop();
    }

    @Test
    public void serviceConnectionOfAnotherEtchVersionThanTheCarsReportsAnErrorAndDisconnects() throws Exception {
        reportWifiConnected("127.0.0.5");
        // One car a version below the SDK's IDL version and one above; errors holds, in the same
        // order, the error each must raise.
        int[] carVersions = {EtchVersionAdapter.SDK_IDL_VERSION - 1, EtchVersionAdapter.SDK_IDL_VERSION + 1};
        String[] errors = {"ETCH_IDL_VERSION_HIGHER_THAN_CAR", "ETCH_IDL_VERSION_LOWER_THAN_CAR"};
        for (int i = 0; i < carVersions.length; i++) {
            startCar(carVersions[i]);
            CarConnection connection = CarConnectionProvider.getAppgatewayVMCarConnection(mApp, IP, ACL, APP_ID);
            Listener listener = new AppgatewayListener();
            connection.start(listener);
            // The car connection connects first; the mismatch is found after that, reported, and
            // followed by a disconnect.
            listener.await("connected", errors[i], "disconnected");
            connection.stop();
            mCar.stop();
        }
        // Both cars are already stopped, so tearDown must not stop the last one again.
        mCar = null;
    }

    @Test
    public void pairingTheCarEndsWithoutACertificateDisconnects() throws Exception {
        startCar(EtchVersionAdapter.SDK_IDL_VERSION);
        reportWifiConnected("127.0.0.5");
        // A pairing error removes the car's session; a rejection or an abort keeps it.
        String[] reasons = {"INVALID_SESSION", "USER_REJECTION"};
        for (int i = 0; i < reasons.length; i++) {
            mCar.setPairingAbortReason(reasons[i]);
            CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
            Listener listener = new Listener();
            connection.start(listener);
            listener.await("connecting", "disconnected");
            // After INVALID_SESSION no session is kept and after USER_REJECTION one is, so the
            // count is 0 and then 1.
            assertEquals(i, sessions().size());
            connection.stop();
        }
    }

    @Test
    public void certificateTheCarDidNotSignIsRefusedDeletedAndPairedAgain() throws Exception {
        KeyPair stranger = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // A certificate signed by a freshly generated key pair rather than by the car, stored as
        // the VIN's client certificate before the connection starts.
        Certificate unsigned = PairingServer.certificate(APP_ID, stranger.getPublic(), stranger.getPrivate());
        PairingHelper.getDefaultConfiguration(mApp, ACL, APP_ID).getClientCertificateStore()
                .storeCertificate(VIN, unsigned, stranger.getPrivate());
        CarConnection connection = startMguConnection(new AppgatewayListener(),
                "connecting", "connected", "disconnected", "connected", "connected");
        assertNotNull(connection.getAdapter(EtchVersionAdapter.class));
        // The refused certificate was replaced by the one from the new pairing.
        assertNotEquals(unsigned, PairingHelper.getDefaultKeyStoreProvider(mApp).getKeyStore().getCertificate(VIN));
        connection.stop();
    }

    @Test
    public void connectionPairsAndConnectsWhereTheLocaleWritesOtherDigits() throws Exception {
        Locale locale = Locale.getDefault();
        // A default locale whose number formatting writes other digits, restored in finally so
        // that later tests keep the old one.
        Locale.setDefault(new Locale("fa"));
        try {
            startMguConnection(new AppgatewayListener(), "connecting", "connected", "connected").stop();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void carAsksThePhoneToPairItsBluetoothAndGetsTheResult() throws Exception {
        CarConnection connection = startMguConnection(new Listener(), "connecting", "connected");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth on, and a head unit whose createBond the shadow reports as started.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headUnit = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headUnit).setCreatedBond(true);
        // The car's request runs on its own thread, because its result comes only after the bond
        // broadcast that this thread sends.
        Future<Integer> result = Executors.newSingleThreadExecutor()
                .submit(() -> mCar.requestBtPairing(headUnit.getAddress(), "BMW"));
        // Robolectric bonds at once; Android then broadcasts the bond's state.
        for (int i = 0; i < 3000 && headUnit.getBondState() != BluetoothDevice.BOND_BONDED; i++) {
            Thread.sleep(10);
        }
        mApp.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headUnit)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // Idling the main looper delivers the bond broadcast, after which the car gets its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BtPairingResultMessage.STATE_PAIRING_OK, (int) result.get(30, TimeUnit.SECONDS));
        connection.stop();
    }

    @Test
    public void mockConnectionOfEachFamilyReportsConnectedAndDisconnected() throws Exception {
        // Port 0 lets each service take a free port, read back with getPort.
        EtchServiceServer car = new EtchServiceServer(EtchVersionAdapter.SDK_IDL_VERSION, 0, 0, 0);
        int agPort = car.getPort(EtchServiceServer.APPGATEWAY);
        int arPort = car.getPort(EtchServiceServer.AR);
        // The VR mock connects to the AR port and the multi mock to the appgateway port.
        CarConnection[] connections = {
                CarConnectionProvider.getAppgatewayMockCarConnection(mApp, IP, agPort),
                CarConnectionProvider.getArMockCarConnection(mApp, IP, arPort),
                CarConnectionProvider.getTcMockCarConnection(mApp, IP, car.getPort(EtchServiceServer.TOUCH_COMMAND)),
                CarConnectionProvider.getVrMockCarConnection(mApp, IP, arPort),
                CarConnectionProvider.getMultiMockCarConnection(mApp, IP, agPort)};
        for (CarConnection connection : connections) {
            mObservedBytes.set(0);
            Listener listener = new Listener();
            connection.start(listener);
            listener.await("connecting", "connected");
            assertNotNull(connection.getAdapter(EtchVersionAdapter.class));
            connection.stop();
            listener.await("disconnected");
            // Only the AR and VR mocks, entries 1 and 3, must produce traffic that the transport
            // observer counts; the others must report none.
            boolean isArOrVr = connection == connections[1] || connection == connections[3];
            assertEquals(isArOrVr, mObservedBytes.get() > 0);
        }
        car.close();
    }

    @Test
    public void connectionWithoutAclOrApplicationIdIsRejected() {
        // A null ACL here and a null application id below are each refused.
        assertThrows(IllegalArgumentException.class,
                () -> CarConnectionProvider.getAppgatewayMguCarConnection(mApp, null, APP_ID));
        assertThrows(IllegalArgumentException.class,
                () -> CarConnectionProvider.getTcMguCarConnection(mApp, IP, 4006, ACL, null, null));
    }

    @Test
    public void wifiPathOutsideTheCarNetwork() throws Exception {
        // No CarStandIn runs: this test follows only the Wi-Fi states and never gets to a login.
        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, "127.0.1.1", 4004, ACL, APP_ID);
        Listener listener = new Listener();
        mWifiManager.setWifiEnabled(false);
        connection.start(listener);
        listener.await("connecting", "WIFI_DISABLED");

        // enableWifi switches Wi-Fi on; the state broadcast then lets the connection move on and
        // find no stored credentials.
        connection.enableWifi();
        assertTrue(mWifiManager.isWifiEnabled());
        mApp.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        listener.await("WIFI_NO_CREDENTIALS");
        // An SSID with no stored credentials gives the same event again.
        connection.forceWifiConnect("DIRECT-BMW-UNKNOWN");
        listener.await("WIFI_NO_CREDENTIALS");

        ScanResult carNetwork = new ScanResult();
        carNetwork.SSID = SSID;
        shadowOf(mWifiManager).setScanResults(Collections.singletonList(carNetwork));
        connection.setWifiCredentials(SSID, "secret");
        // setWifiCredentials saves the password in the vehicle network store under the SSID.
        assertEquals("secret", mStore.getBySSID(SSID).getPassword());
        // Robolectric connects an enabled network at once: drop it, so that the forced connect adds it again.
        shadowOf(mConnectivityManager).clearAllNetworks();
        connection.forceWifiConnect(SSID);
        List<WifiConfiguration> added = mWifiManager.getConfiguredNetworks();
        // Both configurations added so far are for the car SSID, quoted as Android stores SSIDs,
        // and enabled.
        assertEquals(2, added.size());
        for (WifiConfiguration network : added) {
            assertEquals("\"" + SSID + "\"", network.SSID);
            assertTrue(shadowOf(mWifiManager).isNetworkEnabled(network.networkId));
        }

        // 127.0.10.5 is not in the car's subnet 127.0.1.x.
        reportWifiConnected("127.0.10.5");
        for (ConnectivityManager.NetworkCallback callback : shadowOf(mConnectivityManager).getNetworkCallbacks()) {
            callback.onAvailable(mNetwork);
        }
        // Told the network is available at that address, the connection calls it foreign and, as
        // the log check shows, never enters the login state.
        listener.await("WIFI_CONNECTED_TO_FOREIGN_NETWORK");
        assertTrue(ShadowLog.getLogsForTag("BaseState").stream().noneMatch(log -> "StateConnectingLogin.onEntry()".equals(log.msg)));
        connection.startWifiScanner(Policy.FOREGROUND);
        shadowOf(Looper.getMainLooper()).idle();
        // The scan finds the stored car SSID among the shadow scan results.
        listener.await("WIFI_KNOWN_VEHICLE_NETWORK_IN_RANGE");
        connection.stopWifiScanner();
        long scans = scans();
        // After the scanner stops, a full foreground interval passes without a new scan being
        // logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Policy.FOREGROUND.getScanIntervalMillis()));
        assertEquals(scans, scans());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(mConnectivityManager).getNetworkCallbacks()) {
            callback.onLost(mNetwork);
        }
        listener.await("disconnected");
        connection.stop();

        // Started again while not connected, it connects to the stored network in range.
        shadowOf(mConnectivityManager).clearAllNetworks();
        connection.start(listener);
        listener.await("connecting");
        shadowOf(Looper.getMainLooper()).idle();
        // The restart added a third configuration for the stored car network.
        assertEquals(3, mWifiManager.getConfiguredNetworks().size());
        connection.stop();
    }

    @Test
    public void wrongCredentialsForgetTheNetworkBeingConnectedAndStopEndsEveryStart() throws Exception {
        // Two stored networks, but only A is in the scan results, so A is the one the connection
        // joins.
        mStore.save(new VehicleNetworkInfo("VIN-A", "DIRECT-CAR-A", "wrong"));
        mStore.save(new VehicleNetworkInfo("VIN-B", "DIRECT-CAR-B", "secret"));
        ScanResult carNetwork = new ScanResult();
        carNetwork.SSID = "DIRECT-CAR-A";
        shadowOf(mWifiManager).setScanResults(Collections.singletonList(carNetwork));
        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
        Listener listener = new Listener();
        connection.start(listener);
        // Started twice with the same listener; the one stop at the end must still leave no
        // network callback behind.
        connection.start(listener);
        listener.await("connecting");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(mConnectivityManager).clearAllNetworks();
        // mNetwork is reported as still connecting, so A is the network being connected.
        shadowOf(mConnectivityManager).addNetwork(mNetwork, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // Discarded while A is connecting.
        connection.setWifiCredentials("DIRECT-CAR-B", "secret");
        // An authentication error from the supplicant while A connects makes the connection forget
        // A's credentials.
        mApp.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.DISCONNECTED)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        // Polls the store for up to 10 s, idling the main looper each time, until A is gone.
        for (int i = 0; i < 100 && mStore.getBySSID("DIRECT-CAR-A") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNull(mStore.getBySSID("DIRECT-CAR-A"));
        // B's credentials, saved before the connection started, remain: only the network being
        // connected is forgotten.
        assertNotNull(mStore.getBySSID("DIRECT-CAR-B"));

        connection.stop();
        assertTrue(shadowOf(mConnectivityManager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void forcedConnectLeavesAForeignNetworkForTheCarsAndConnects() throws Exception {
        startCar(EtchVersionAdapter.SDK_IDL_VERSION);
        // Credentials for the car SSID are stored, and a scan shows that network in range.
        mStore.save(new VehicleNetworkInfo(VIN, SSID, "secret"));
        ScanResult carNetwork = new ScanResult();
        carNetwork.SSID = SSID;
        shadowOf(mWifiManager).setScanResults(Collections.singletonList(carNetwork));
        reportWifiConnected("10.0.0.5");
        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
        Listener listener = new Listener();
        connection.start(listener);
        listener.await("connecting", "WIFI_CONNECTED_TO_FOREIGN_NETWORK");

        // Robolectric joins a network at once, keeping the address: one in the car's subnet.
        reportWifiConnected("127.0.0.5");
        connection.forceWifiConnect(SSID);
        listener.await("connected");
        // The forced connect added the car network's configuration.
        assertEquals("\"" + SSID + "\"", mWifiManager.getConfiguredNetworks().get(0).SSID);
        connection.stop();
    }

    private long scans() {
        // Counts the scans started so far from their log messages; String.valueOf keeps a null
        // message from failing the check.
        return ShadowLog.getLogsForTag("ConnectedSDK").stream().filter(log -> String.valueOf(log.msg).startsWith("Wi-Fi scan started")).count();
    }

    /**
     * The car's pairing sessions the phone keeps open.
     */
    private Set<String> sessions() {
        // getStringSet returns null when nothing has been stored under the key.
        return mApp.getSharedPreferences("pairing_sessions", Context.MODE_PRIVATE).getStringSet("sessions", null);
    }

    private void startCar(int idlVersion) throws Exception {
        // Kept in mCar so that tearDown stops it.
        mCar = new CarStandIn(VIN, "DIRECT-CAR", "secret", idlVersion);
        mCar.start();
    }

    /**
     * Starts the car and an appgateway MGU connection to it, and waits for the listener's calls.
     */
    private CarConnection startMguConnection(Listener listener, String... calls) throws Exception {
        startCar(EtchVersionAdapter.SDK_IDL_VERSION);
        reportWifiConnected("127.0.0.5");
        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, IP, 4004, ACL, APP_ID);
        connection.start(listener);
        listener.await(calls);
        return connection;
    }

    /**
     * Starts the connection, waits until the car connection and then the service connection of
     * the listener's type have told connected, gets an adapter of the service connection and stops.
     */
    private void connectAndStop(CarConnection connection, Listener listener) throws Exception {
        connection.start(listener);
        listener.await("connecting", "connected", "connected");
        assertNotNull(connection.getAdapter(EtchVersionAdapter.class));
        connection.stop();
        listener.await("disconnected");
    }

    private void reportWifiConnected(String ip) throws Exception {
        shadowOf(mConnectivityManager).addNetwork(mNetwork, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setSSID("HOME");
        shadowOf(mWifiManager).setConnectionInfo(info);
    }

    private static class Listener implements CarConnectionListener {
        /**
         * Every callback in arrival order, with events and errors by their enum names.
         */
        final BlockingQueue<String> mCalls = new LinkedBlockingQueue<String>();

        /**
         * Waits for each call in turn, skipping the others.
         */
        void await(String... calls) throws InterruptedException {
            // Skipped calls are consumed, so a later await cannot find them. Each poll waits up to
            // 30 s and fails with the missing call's name. For example, awaiting connecting,
            // connected against the queue connecting, WIFI_DISABLED, connected takes three polls
            // and passes.
            for (String call : calls) {
                String next;
                do {
                    next = mCalls.poll(30, TimeUnit.SECONDS);
                    if (next == null) {
                        fail("no " + call);
                    }
                } while (!call.equals(next));
            }
        }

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

    /**
     * No members: implementing the appgateway service listener is what brings the second connected
     * that connectAndStop waits for.
     */
    private static class AppgatewayListener extends Listener implements AppgatewayServiceConnectionListener {
    }

    private static class ArListener extends Listener implements ArServiceConnectionListener {
    }

    private static class TouchCommandListener extends Listener implements TouchCommandServiceConnectionListener {
    }
}
