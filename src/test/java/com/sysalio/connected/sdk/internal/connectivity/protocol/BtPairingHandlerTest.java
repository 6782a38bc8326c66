/*
 * Drives a BtPairingHandler, built through BtPairingHandlerProvider with a
 * PairingBroadcastReceiver and an event notifier, on Robolectric's Bluetooth shadows. The
 * notifier's event names and the BtPairingCallback calls go into one list, so each test checks
 * their combined order. Bond-state changes are sent as ACTION_BOND_STATE_CHANGED broadcasts and
 * delivered by idling the main looper. A request stays pending until an outcome ends it, and only
 * then is another accepted.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceProvider;
import com.sysalio.connected.sdk.util.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BtPairingHandlerTest {

    /**
     * The device the tests request pairing with; broadcasts for any other address must not reach
     * the callbacks.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /** The notifier's events and the callbacks' calls, in order. */
    private final List<String> mCalls = new ArrayList<>();
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private BluetoothAdapter mAdapter;
    private BluetoothDevice mDevice;
    private BtPairingHandler mHandler;

    @Before
    public void setUp() {
        shadowOf(mApplication).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(mAdapter).setEnabled(true);
        mDevice = mAdapter.getRemoteDevice(MAC);
        // The notifier records only the event's name and drops its extras.
        mHandler = BtPairingHandlerProvider.Companion.createInstance().createBtPairingHandler(
                new ContextWrapper(mApplication), new PairingBroadcastReceiver(),
                (event, extras) -> mCalls.add(event.name()));
        mHandler.registerCallback(new BtPairingCallback() {
            @Override
            public void onStarted() {
                mCalls.add("started");
            }

            @Override
            public void onSuccess() {
                mCalls.add("success");
            }

            @Override
            public void onUserDeclined() {
                mCalls.add("declined");
            }

            @Override
            public void onError() {
                mCalls.add("error");
            }
        });
    }

    @Test
    public void bondStatesOfTheRequestedDeviceReachTheCallbacksUntilTheRequestEnds() {
        // Lets the shadow device's bond creation succeed, so this request can start.
        shadowOf(mDevice).setCreatedBond(true);
        mHandler.requestPairing(MAC);
        try {
            // A second request while the first is pending throws IllegalStateException and records
            // nothing.
            mHandler.requestPairing(MAC);
            fail("a second request while one is pending");
        } catch (IllegalStateException expected) {
        }
        // A bond change of a different device is ignored.
        bondState(mAdapter.getRemoteDevice("66:77:88:99:AA:BB"), BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        bondState(mDevice, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        // BONDED after BONDING ends the first request with success, which is why the request below
        // is accepted.
        bondState(mDevice, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);

        mHandler.requestPairing(MAC);
        bondState(mDevice, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        // NONE after BONDING ends the second request as declined by the user, so the BONDED
        // broadcast that follows adds nothing.
        bondState(mDevice, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        bondState(mDevice, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);

        assertEquals(Arrays.asList("started", "success", "started", "declined"), mCalls);
    }

    @Test
    public void requestsThatCannotStartFail() {
        mHandler.requestPairing(MAC);
        // Without setCreatedBond the first request fails at once with only "error"; turning the
        // adapter off makes the next one report BLUETOOTH_DISABLED before its error.
        shadowOf(mAdapter).setEnabled(false);
        // The refused request's error ends it by unregistering a receiver it never registered.
        assertThrows(IllegalArgumentException.class, () -> mHandler.requestPairing(MAC));

        assertEquals(Arrays.asList("error", "BLUETOOTH_DISABLED", "error"), mCalls);
    }

    @Test
    public void anAlreadyBondedDeviceGetsAShortRfcommConnectionWhoseOutcomeEndsTheRequest() throws IOException {
        // An already bonded device needs no bonding, so the request goes straight to a short
        // RFCOMM connection on APP_UUID.
        shadowOf(mDevice).setBondState(BluetoothDevice.BOND_BONDED);
        mHandler.requestPairing(MAC);

        // A socket to the same device and service record fails to connect because the handler's
        // connection is already closed, and that connection's outcome ended the request with
        // "success".
        BluetoothSocket socket = mDevice.createRfcommSocketToServiceRecord(TransportServiceProvider.Companion.getAPP_UUID());
        try {
            socket.connect();
            fail("the handler's socket is closed");
        } catch (IOException expected) {
        }
        assertEquals(Arrays.asList("success"), mCalls);

        // The socket is closed now: the next short connection fails.
        mHandler.requestPairing(MAC);
        // Each further request ends with "error" rather than IllegalStateException, so a failed
        // short connection also ends its request.
        mHandler.requestPairing(MAC);
        assertEquals(Arrays.asList("success", "error", "error"), mCalls);
    }

    private void bondState(BluetoothDevice device, int state, int previousState) {
        mApplication.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previousState));
        // Idling the main looper runs the receiver now; without it the callbacks would not be
        // recorded when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
