/*
 * Robolectric test of the coexistence client. With Bluetooth off at activation, a car that
 * connects before Bluetooth turns on must get no handshake, and one that connects afterwards must.
 * The handshake interface only records addresses. Each broadcast is followed by idling the main
 * looper, so the receivers run before the next step.
 */
package com.sysalio.connected.coex.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothCoexClientTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> mHandshakes = new LinkedBlockingQueue<>();

    private final HandshakeInterface mHandshake = new HandshakeInterface() {
        @Override
        public boolean doHandshake(String address) {
            // Queued so the test can wait for a handshake that may come from another thread.
            mHandshakes.add(address);
            return true;
        }

        @Override
        public void activate() {
        }

        @Override
        public void deactivate() {
        }
    };

    /**
     * The SPP part of the job runs through CarConnectionProvider in MguHandshakeTest.
     */
    @Test
    public void onlyACarConnectingOnceBluetoothIsOnGetsTheHandshake() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        BluetoothCoexClient client = BluetoothCoexClientProvider.getClient(mApp, mHandshake, "MGU");
        client.activate();

        // Arrives while Bluetooth is off, so it must not lead to a handshake.
        broadcast(aclConnected(adapter, "00:00:00:00:00:01"));
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        broadcast(aclConnected(adapter, "00:00:00:00:00:02"));
        // The first queued address must be the second device's; had the first device been
        // handshaked, its address would be at the head of the queue. The poll waits up to 5
        // seconds.
        assertEquals("00:00:00:00:00:02", mHandshakes.poll(5, TimeUnit.SECONDS));
        client.deactivate();
    }

    private static Intent aclConnected(BluetoothAdapter adapter, String address) {
        return new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address));
    }

    private void broadcast(Intent intent) {
        mApp.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
