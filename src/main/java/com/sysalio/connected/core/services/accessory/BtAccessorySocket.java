/*
 * Wraps one BluetoothSocket, created for the serial port profile UUID on the given device.
 * connectAccessory must succeed before the streams are used. BclConnection reads and writes
 * through getInputStream and getOutputStream, while BtServiceWorkerThread polls isConnected and
 * calls closeAccessory when the session ends.
 */
package com.sysalio.connected.core.services.accessory;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.sysalio.connected.internal.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The accessory socket to the head unit: an RFCOMM connection to its serial port (SPP) service,
 * which the BCL protocol runs over.
 */
public class BtAccessorySocket {

	private static final Logger sLogger = Logger.getLoggerWithContext(
			"connected.core.accessory.bt", "bt");

	/** The service UUID of the serial port profile. */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final BluetoothSocket mSocket;
	private final String mComponent;

	/**
	 * @param context
	 *            not needed by the RFCOMM socket
	 * @param component
	 *            the component the socket serves, for the log
	 * @throws IOException
	 *             if no RFCOMM socket can be created for the device
	 */
	public BtAccessorySocket(BluetoothDevice device, Context context, String component)
			throws IOException {
		// The socket is created unconnected; connecting is the separate, blocking step in
		// connectAccessory. The context argument is not kept.
		mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		mComponent = component;
	}

	/**
	 * Connects to the head unit; blocks until connected.
	 *
	 * @return true if the socket is connected
	 */
	public boolean connectAccessory() throws IOException {
		sLogger.d("connectAccessory() for %s", mComponent);
		// connect() reports failure by throwing IOException rather than returning, so callers must
		// handle both the exception and the returned boolean.
		mSocket.connect();
		return mSocket.isConnected();
	}

	public void closeAccessory() {
		sLogger.d("closeAccessory() for %s", mComponent);
		// Close failures are only logged, so closeAccessory never throws. Closing a
		// BluetoothSocket also unblocks a thread reading from its stream.
		try {
			mSocket.close();
		} catch (IOException e) {
			sLogger.w(e, "closeAccessory()");
		}
	}

	public boolean isConnected() {
		return mSocket.isConnected();
	}

	public InputStream getInputStream() throws IOException {
		return mSocket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return mSocket.getOutputStream();
	}
}
