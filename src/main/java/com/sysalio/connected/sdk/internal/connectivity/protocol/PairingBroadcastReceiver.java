/*
 * Filters Bluetooth bond state broadcasts down to the one head unit set by setRequestedDevice, and
 * maps the states onto a single registered callback. Both setters must be called before broadcasts
 * arrive, because onReceive uses mCallback and mRequestedDevice without checking them.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the bond state broadcasts of the requested device: bonding tells the callback that
 * pairing started, bonded that it succeeded, and a fall from bonding back to none that the user
 * declined. Broadcasts of other devices are ignored.
 */
public class PairingBroadcastReceiver extends BroadcastReceiver {

    /**
     * Told the pairing's progress.
     */
    public interface Callback {
        void onStarted();

        void onSuccess();

        void onDeclined();
    }

    private Callback mCallback;
    private String mRequestedDevice;

    public void registerCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * @param headUnitMacAddress the MAC address of the device whose broadcasts count.
     */
    public void setRequestedDevice(String headUnitMacAddress) {
        mRequestedDevice = headUnitMacAddress;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // The comparison ignores case, so upper- and lower-case MAC strings both match. With no
        // requested device set, equalsIgnoreCase(null) is false and every broadcast is ignored.
        if (!device.getAddress().equalsIgnoreCase(mRequestedDevice)) {
            return;
        }
        // Missing extras read as BluetoothDevice.ERROR, which matches none of the branches below.
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        if (state == BluetoothDevice.BOND_BONDING) {
            mCallback.onStarted();
        } else if (state == BluetoothDevice.BOND_BONDED) {
            mCallback.onSuccess();
        } else if (state == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDING) {
            mCallback.onDeclined();
        }
    }
}
