/*
 * Holds one remote BluetoothDevice and exposes the two calls the SDK makes on it, bonding and
 * opening an RFCOMM socket. Before bonding, it checks the platform version and the permission
 * through a ContextWrapper.
 */
package com.sysalio.connected.sdk.util;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.util.UUID;

/**
 * Wraps a remote {@link BluetoothDevice}.
 */
public class BtDeviceWrapper {

    private final BluetoothDevice mDevice;

    public BtDeviceWrapper(BluetoothDevice device) {
        mDevice = device;
    }

    BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Starts bonding with the device; the bond states then come as broadcasts.
     *
     * @return false when bonding could not start, also when Android 12 or later has not granted
     * BLUETOOTH_CONNECT.
     */
    public boolean createBond(ContextWrapper context) {
        // VERSION_CODES.S is API 31; on older versions no runtime permission check is made and
        // createBond is called directly.
        if (context.getAndroidVersion() >= Build.VERSION_CODES.S && context.checkCallingOrSelfPermission(
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return mDevice.createBond();
    }

    public BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // The returned socket is not yet connected; the caller must call connect() on it.
        return mDevice.createRfcommSocketToServiceRecord(uuid);
    }
}
