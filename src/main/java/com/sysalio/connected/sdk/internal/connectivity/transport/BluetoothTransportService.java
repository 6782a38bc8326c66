package com.sysalio.connected.sdk.internal.connectivity.transport;

import android.bluetooth.BluetoothSocket;

import com.sysalio.connected.sdk.util.BtAdapterWrapper;

import util.log.DebugLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An RFCOMM connection to the car's device manager service record.
 */
class BluetoothTransportService implements TransportService {

    private final String mAddress;
    private final Runnable mOnDisconnected;
    private BluetoothSocket mSocket;

    BluetoothTransportService(String address, Runnable onDisconnected) {
        mAddress = address;
        mOnDisconnected = onDisconnected;
    }

    @Override
    public void connect() throws IOException {
        BluetoothSocket socket = new BtAdapterWrapper().getRemoteDevice(mAddress)
                .createRfcommSocketToServiceRecord(TransportServiceProvider.Companion.getAPP_UUID());
        socket.connect();
        mSocket = socket;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mSocket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return mSocket.getOutputStream();
    }

    @Override
    public void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                DebugLogger.warn(e);
            }
            mSocket = null;
            mOnDisconnected.run();
        }
    }

    @Override
    public TransportServiceType getType() {
        return TransportServiceType.BLUETOOTH;
    }
}
