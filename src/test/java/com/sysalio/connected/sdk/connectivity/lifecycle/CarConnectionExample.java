/*
 * Prints a full connect and stop cycle for three kinds of car connection against one CarStandIn,
 * and repeats it so that the second round runs with the certificate the first one stored. Listener
 * callbacks release permits on two semaphores. run waits on them with timeouts, prints the Etch
 * version comparison, and clears leftover permits so that one connection's late callbacks do not
 * count for the next. Nothing is asserted: a timed-out wait only lets the output go on.
 */
package com.sysalio.connected.sdk.connectivity.lifecycle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.lifecycle.exceptions.CarConnectionError;
import com.sysalio.connected.sdk.internal.remoting.EtchVersionAdapter;

import carstandin.CarStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Example: connects to the car stand-in on 127.0.0.1 through CarConnectionProvider, twice: the
 * first time pairs, the second finds the stored certificate. Each round builds the default MGU
 * connection (the car's address is the system property connected.mgu.ip, which the pom sets to
 * 127.0.0.1), a VM connection and a mock one, starts each, prints every callback until connected,
 * the Etch versions, and stops. Run:
 * mvn -B -q test -Dtest=CarConnectionExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectionExample {

    private static final String VIN = "WBA00000000000001";

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * One permit per onConnected or onDisconnected, shared by every connection the test starts one
     * after another.
     */
    private final Semaphore mConnected = new Semaphore(0);
    private final Semaphore mDisconnected = new Semaphore(0);

    @Test
    public void run() throws Exception {
        CarStandIn car = new CarStandIn(VIN, "DIRECT-CAR", "secret", EtchVersionAdapter.SDK_IDL_VERSION);
        car.start();
        // Reported once before both rounds; every connection in the rounds sees this same Wi-Fi
        // state.
        reportWifiConnected("127.0.0.5");
        for (int round = 1; round <= 2; round++) {
            // In round two this prints true once round one's default MGU connection has paired.
            System.out.printf("%nRound %d: client certificate for %s stored: %s%n", round, VIN, certificate() != null);
            // The car connection tells connected, then the appgateway service connection does.
            run("Default MGU connection", CarConnectionProvider.getDefaultMguCarConnection(mApp,
                    "client-acl".getBytes(), "com.example.app"), 2);
            System.out.println("Client certificate: " + certificate().getSerialNumber());
            run("VM connection", CarConnectionProvider.getAppgatewayVMCarConnection(mApp, "127.0.0.1",
                    "client-acl".getBytes(), "com.example.app"), 2);
            // The mock connection is waited on for one connected call, not two like the others.
            run("Mock connection", CarConnectionProvider.getAppgatewayMockCarConnection(mApp, "127.0.0.1", 4004), 1);
        }
        car.stop();
    }

    private void run(String name, CarConnection connection, int connectedCalls) throws Exception {
        System.out.println(name + ": start");
        connection.start(new Listener());
        // Waits up to 60 s for connectedCalls permits at once; the result is not checked, so a
        // timeout just moves on to the printout.
        mConnected.tryAcquire(connectedCalls, 60, TimeUnit.SECONDS);
        System.out.println(name + ": Etch version SDK vs car: "
                + connection.getAdapter(EtchVersionAdapter.class).compareSdkToCarIdlVersion());
        System.out.println(name + ": stop");
        connection.stop();
        // Waits up to 20 s for one disconnect, then 500 ms more so that late callbacks of this
        // connection have arrived before the permits are drained.
        mDisconnected.tryAcquire(1, 20, TimeUnit.SECONDS);
        Thread.sleep(500);
        mConnected.drainPermits();
        mDisconnected.drainPermits();
    }

    private X509Certificate certificate() throws Exception {
        // The client certificate is stored in the default key store with the VIN as its alias.
        return (X509Certificate) PairingHelper.getDefaultKeyStoreProvider(mApp).getKeyStore().getCertificate(VIN);
    }

    /**
     * The host (Robolectric) reports Wi-Fi connected with an address in the car's subnet.
     */
    private void reportWifiConnected(String ip) throws Exception {
        // The shadow application grants these, so the connection's Wi-Fi and location permission
        // checks pass.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // One network, id 1, reported connected over Wi-Fi.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(
                ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setSSID("DIRECT-CAR");
        shadowOf((WifiManager) mApp.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Implements the appgateway service listener, so both the car connection and the service
     * connection report connected here; each one releases a permit.
     */
    private class Listener implements AppgatewayServiceConnectionListener {
        @Override
        public void onConnecting() {
            System.out.println("  onConnecting()");
        }

        @Override
        public void onConnected() {
            System.out.println("  onConnected()");
            mConnected.release();
        }

        @Override
        public void onDisconnected() {
            System.out.println("  onDisconnected()");
            mDisconnected.release();
        }

        @Override
        public void onCarConnectionEvent(CarConnectionEvent event, Map<String, Object> extras) {
            System.out.println("  onCarConnectionEvent(" + event + ", " + extras + ")");
        }

        @Override
        public void onCarConnectionError(CarConnectionError error) {
            System.out.println("  onCarConnectionError(" + error + ")");
        }
    }
}
