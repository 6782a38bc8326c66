/*
 * Runs an accessory session after the BCL handshake. The order is: register for queries and report
 * the state; loop on readFrame until a stop frame, an IOException or an interrupt; unregister,
 * close the socket and report again. The two reports bracket the session, so listeners see the
 * state at its start and at its end.
 */
package com.sysalio.connected.core.services.accessory;

import android.bluetooth.BluetoothAdapter;

import com.sysalio.connected.core.services.accessory.bcl.BclConnection;
import com.sysalio.connected.internal.util.Logger;

import java.io.IOException;

/**
 * Serves the BCL connection on the accessory socket: reads the head unit's frames until it sends
 * a stop frame, the socket fails or the thread is interrupted; then closes the socket. It answers
 * accessory state queries meanwhile and reports the state when it starts and ends.
 */
public class BtServiceWorkerThread extends Thread {

	private static final Logger sLogger = Logger.getLoggerWithContext(
			"connected.core.accessory.bt", "bt");

	private final BluetoothAdapter mBtAdapter;
	private final BtAccessorySocket mAccessorySocket;
	private final BclConnection mBclConnection;
	private final BtServiceBroadcastHandler mBtServiceBroadcastHandler;

	BtServiceWorkerThread(BluetoothAdapter btAdapter, BtAccessorySocket accessorySocket,
			BclConnection bclConnection, BtServiceBroadcastHandler btServiceBroadcastHandler) {
		super("BtServiceWorkerThread");
		mBtAdapter = btAdapter;
		mAccessorySocket = accessorySocket;
		mBclConnection = bclConnection;
		mBtServiceBroadcastHandler = btServiceBroadcastHandler;
	}

	@Override
	public void run() {
		mBtServiceBroadcastHandler.registerAccessoryQueryReceiver(this);
		reportAccessorryState();
		try {
			// The interrupt flag is checked only between frames. A read blocked on the socket
			// returns only with the next frame, or when the socket fails or is closed.
			while (!isInterrupted() && mBclConnection.readFrame() != BclConnection.FRAME_STOP) {
				sLogger.v("frame read");
			}
		} catch (IOException e) {
			sLogger.w(e, "BCL connection ended");
		}
		// The receiver is unregistered before closing, so no query is answered during teardown.
		// The last report then sees a closed socket and broadcasts false.
		mBtServiceBroadcastHandler.unregisterAccessoryQueryReceiver();
		mAccessorySocket.closeAccessory();
		reportAccessorryState();
	}

	/**
	 * Broadcasts whether the accessory is connected: Bluetooth is on and the socket is connected.
	 */
	public void reportAccessorryState() {
		// Both conditions must hold; with the adapter switched off, a socket that still reports
		// connected is broadcast as false.
		boolean isConnected = mBtAdapter.isEnabled() && mAccessorySocket.isConnected();
		sLogger.d("reportAccessorryState() -> %b", isConnected);
		mBtServiceBroadcastHandler.sendAccessoryState(isConnected);
	}
}
