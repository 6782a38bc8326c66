/*
 * Drives the Bluetooth handshake of an MGU car connection under Robolectric, with a CarStandIn
 * answering on the one shadow RFCOMM socket that mSocket holds. The first test plays Bluetooth
 * coming on and the car's link appearing through broadcasts, then follows the connection's states
 * through its log. The second calls MguHandshake directly on a worker thread with no car
 * answering, and checks that it fails only after its timeout. Robolectric's main looper runs
 * posted work only when idled, so every wait here idles it between sleeps.
 */
package com.sysalio.connected.sdk.connectivity.internal.bluetooth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.sysalio.connected.coex.event.BluetoothCoexEventNotifierImpl;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnection;
import com.sysalio.connected.sdk.connectivity.lifecycle.CarConnectionProvider;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventAggregator;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventBroadcastNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceProvider;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceType;
import com.sysalio.connected.sdk.internal.remoting.EtchVersionAdapter;
import com.sysalio.connected.sdk.util.LooperWrapper;
import com.sysalio.connected.sdk.util.ThreadProvider;

import carstandin.CarStandIn;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.FutureTask;

/**
 * The MGU's Bluetooth handshake: the device manager login over Bluetooth against the car stand-in,
 * with Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class MguHandshakeTest {

    /**
     * The one address used for the remote device, the socket and the handshake, so all three refer
     * to the same shadow device.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    // Robolectric hands out one RFCOMM socket, whatever the device and UUID: the one the handshake opens.
    private final BluetoothSocket mSocket = createSocket();

    @Test
    public void carConnectionLogsInOverBluetoothWhenTheCarConnectsAndFollowsTheLossOfTheLink() throws Exception {
        CarStandIn car = new CarStandIn("WBA00000000000001", "DIRECT-CAR", "secret", EtchVersionAdapter.SDK_IDL_VERSION);
        car.start();
        // The car reads from the sink what the handshake writes to the socket, and writes its
        // replies into the feeder, which the socket's input stream then returns.
        car.serveBluetooth(shadowOf(mSocket).getOutputStreamSink(), shadowOf(mSocket).getInputStreamFeeder());
        CarConnection connection = CarConnectionProvider.getAppgatewayMguCarConnection(mApp, "127.0.0.1", 4004,
                new byte[] {1}, "com.example.app");
        // Bluetooth is reported off when the connection starts, so the STATE_ON broadcast below is
        // the change it reacts to.
        shadowOf(mAdapter).setEnabled(false);
        connection.start();

        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // The ACL broadcast names the socket's address, so the device the connection goes on to
        // connect to is the one the car serves.
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, mAdapter.getRemoteDevice(ADDRESS)));
        // Entering StateSppConnected shows the login over the socket has finished; awaitLog gives
        // up after about 15 s.
        assertTrue(awaitLog("StateSppConnected.onEntry()"));

        // Stopping the car ends its side of the socket streams, which the connection must take as
        // a lost link.
        car.stop();
        assertTrue(awaitLog("StateSppDisconnected.onEntry()"));
        connection.stop();
    }

    @Test
    public void handshakeFailsAfterItsTimeoutWhenTheCarDoesNotAnswerWhateverTheWifiLoginDoes() throws Exception {
        InternalConnectionEventBroadcastNotifier notifier = new InternalConnectionEventBroadcastNotifier(mApp);
        MguHandshake handshake = new MguHandshake(notifier,
                VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(mApp), "installation",
                new InternalConnectionEventAggregator(mApp), new BluetoothCoexEventNotifierImpl(mApp), new LooperWrapper(),
                new Pair<>(new ThreadProvider(), TransportServiceProvider.Companion.createTransportServiceProvider()));
        handshake.activate();
        long start = System.currentTimeMillis();
        // doHandshake returns only once it has decided, so it runs on its own thread while this
        // one keeps idling the main looper.
        FutureTask<Boolean> result = new FutureTask<>(() -> handshake.doHandshake(ADDRESS));
        new Thread(result).start();
        Thread.sleep(500);
        // A device manager login success marked as Wi-Fi, half a second in; the result must still
        // be false, so a login over Wi-Fi does not complete the Bluetooth handshake.
        notifier.sendNotification(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS,
                Collections.singletonMap("CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI", TransportServiceType.WIFI));
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertFalse(result.get());
        // The failure comes at 10 s or later: the handshake waits out its whole timeout even
        // though the Wi-Fi login arrived at 500 ms.
        assertTrue(System.currentTimeMillis() - start >= 10000);
        assertFalse(mSocket.isConnected());
        handshake.deactivate();
    }

    private BluetoothSocket createSocket() {
        try {
            return mAdapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(UUID.randomUUID());
        } catch (Exception e) {
            // A field initializer cannot throw a checked exception, so any failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private void broadcast(Intent intent) {
        mApp.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receivers
        // before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks for an exact message under the ConnectedSDK tag up to 150 times, 100 ms apart, about
     * 15 s in all, idling the main looper before each look so that queued state changes get to
     * log.
     */
    private static boolean awaitLog(String message) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogsForTag("ConnectedSDK").stream().anyMatch(log -> message.equals(log.msg))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
