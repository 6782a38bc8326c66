/*
 * Opens an RFCOMM client socket to the device at a given address, using the provider's service
 * UUID. It hands the socket and its streams to the base class, and runs the given runnable when an
 * open connection is closed.
 */
package com.sysalio.connected.sdk.internal.connectivity.transport;

import android.bluetooth.BluetoothSocket;

import com.sysalio.connected.sdk.util.BtAdapterWrapper;

import java.io.IOException;

/**
 * An RFCOMM connection to the car's device manager service record.
 */
class BluetoothTransportService extends TransportService {

    private final String mAddress;
    private final Runnable mOnDisconnected;

    BluetoothTransportService(String address, Runnable onDisconnected) {
        mAddress = address;
        mOnDisconnected = onDisconnected;
    }

    @Override
    public void connect() throws IOException {
        BluetoothSocket socket = new BtAdapterWrapper().getRemoteDevice(mAddress)
                .createRfcommSocketToServiceRecord(TransportServiceProvider.Companion.getAPP_UUID());
        // Blocks until connected or failed. setSocket runs only on success, so after a failed
        // connect, close() does nothing and onDisconnected is not run.
        socket.connect();
        setSocket(socket, socket.getInputStream(), socket.getOutputStream());
    }

    @Override
    protected void onClosed() {
        mOnDisconnected.run();
    }

    @Override
    public TransportServiceType getType() {
        return TransportServiceType.BLUETOOTH;
    }
}
