/*
 * A thin wrapper around the default BluetoothAdapter, fetched once per instance. A null adapter
 * makes isEnabled return false and getRemoteDevice return null.
 */
package com.sysalio.connected.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Wraps the phone's {@link BluetoothAdapter}; a phone without Bluetooth counts as disabled.
 */
public class BtAdapterWrapper {

    /**
     * Null on phones without Bluetooth; every method checks for this except isDeviceBonded, which
     * uses only the device.
     */
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public boolean isEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * @return the device with the given MAC address, null without Bluetooth.
     * @throws IllegalArgumentException for an invalid address.
     */
    public BtDeviceWrapper getRemoteDevice(String address) {
        return mBluetoothAdapter != null ? new BtDeviceWrapper(mBluetoothAdapter.getRemoteDevice(address)) : null;
    }

    public boolean isDeviceBonded(BtDeviceWrapper device) {
        // Compares with BOND_BONDED, so a bond still in progress counts as not bonded.
        return device.getDevice().getBondState() == BluetoothDevice.BOND_BONDED;
    }
}
