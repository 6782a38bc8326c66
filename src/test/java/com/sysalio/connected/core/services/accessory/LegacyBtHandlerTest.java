/*
 * Robolectric tests of the legacy Bluetooth handler. They cover which devices it accepts by name,
 * a handshake over an RFCOMM socket with a BclHeadUnit attached to the socket's streams, and the
 * cases where the handshake must fail. setUp enables the adapter, gives the device a name and the
 * audio service class, and keeps the socket the handler will open. It also registers a receiver
 * that queues the connected flag of each accessory-state broadcast, so the tests can check what
 * the handler announced.
 */
package com.sysalio.connected.core.services.accessory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import carstandin.BclHeadUnit;

@RunWith(RobolectricTestRunner.class)
public class LegacyBtHandlerTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final BlockingQueue<Boolean> mAccessoryStates = new LinkedBlockingQueue<>();
    private BluetoothDevice mDevice;
    private BluetoothSocket mSocket;
    private LegacyBtHandler mHandler;

    @Before
    public void setUp() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        mDevice = adapter.getRemoteDevice(ADDRESS);
        shadowOf(mDevice).setName("TORVATEC 4711");
        // Audio is the service class the handshake needs; the failure test clears it to 0.
        setServiceClass(BluetoothClass.Service.AUDIO);
        // Robolectric hands out one RFCOMM socket, whatever the UUID: the one the handler opens.
        mSocket = mDevice.createRfcommSocketToServiceRecord(UUID.randomUUID());
        mHandler = new LegacyBtHandler(mApp, new BtServiceBroadcastHandler(mApp), "BCL");
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false.
                mAccessoryStates.add(intent.getBooleanExtra(BtServiceBroadcastHandler.EXTRA_CONNECTED, false));
            }
        }, new IntentFilter(BtServiceBroadcastHandler.ACTION_ACCESSORY_STATE));
    }

    @Test
    public void isValidDeviceWhenItsNameStartsWithTheBrand() {
        // The name set in setUp is valid; a name with the brand word placed later, or no name at
        // all, is not.
        assertTrue(LegacyBtHandler.isValidDevice(mDevice));
        shadowOf(mDevice).setName("My Torvatec");
        assertFalse(LegacyBtHandler.isValidDevice(mDevice));
        shadowOf(mDevice).setName(null);
        assertFalse(LegacyBtHandler.isValidDevice(mDevice));
    }

    @Test
    public void handshakeWithTheHeadUnitStartsTheWorkerUntilConnectionsAreClosed() throws Exception {
        // The head unit reads what the handler writes to the socket and answers through the
        // socket's input stream.
        BclHeadUnit headUnit = new BclHeadUnit("Torvatec HU", 4096,
                shadowOf(mSocket).getOutputStreamSink(), shadowOf(mSocket).getInputStreamFeeder());
        headUnit.start();

        assertTrue(mHandler.doHandshake(ADDRESS));
        // A successful handshake must also broadcast connected = true.
        assertEquals(Boolean.TRUE, awaitAccessoryState());

        // Closing must disconnect the socket and broadcast connected = false.
        mHandler.closeConnections();
        assertFalse(mSocket.isConnected());
        assertEquals(Boolean.FALSE, awaitAccessoryState());
        headUnit.stop();
    }

    @Test
    public void handshakeFailsWithoutAudioServiceOrWhenTheHeadUnitHangsUp() throws Exception {
        setServiceClass(0);
        // Without the audio service class the handshake fails before writing anything, which the
        // empty output sink confirms.
        assertFalse(mHandler.doHandshake(ADDRESS));
        assertEquals(0, shadowOf(mSocket).getOutputStreamSink().available());

        setServiceClass(BluetoothClass.Service.AUDIO);
        // Closing the feeder ends the handler's input, as if the head unit hung up during the
        // handshake.
        shadowOf(mSocket).getInputStreamFeeder().close();
        assertFalse(mHandler.doHandshake(ADDRESS));
        assertFalse(mSocket.isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        // A failed handshake must not broadcast any accessory state.
        assertNull(mAccessoryStates.poll());
    }

    private void setServiceClass(int serviceClass) {
        // BluetoothClass is built through ReflectionHelpers from its int constructor; the value is
        // taken as the class bits, so 0 carries no service.
        shadowOf(mDevice).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, serviceClass)));
    }

    private Boolean awaitAccessoryState() throws InterruptedException {
        // Waits at most 50 rounds of 100 ms, about 5 seconds, idling the main looper each round so
        // a pending broadcast gets delivered; returns null when none came.
        for (int i = 0; i < 50 && mAccessoryStates.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return mAccessoryStates.poll();
    }
}
