/*
 * Runs the Bluetooth side of a client handshake. It resolves the address to a remote device and
 * accepts it only if the name starts with the current brand and its class advertises the audio
 * service. It then opens an accessory socket and probes it with a BclConnection. On success a
 * BtServiceWorkerThread takes over the socket and connection; on failure the accessory query
 * receiver is unregistered and the socket closed. The worker reference has its own lock so that
 * closeConnections can stop it.
 */
package com.sysalio.connected.core.services.accessory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.sysalio.connected.Connected;
import com.sysalio.connected.coex.client.HandshakeInterface;
import com.sysalio.connected.core.services.accessory.bcl.BclConnection;
import com.sysalio.connected.internal.util.Logger;

import java.io.IOException;

public class LegacyBtHandler implements HandshakeInterface {
	
	private static final Logger sLogger = Logger.getLoggerWithContext(
			"connected.core.accessory.bt", "bt");
	
	private final Context mContext;
	private final BluetoothAdapter mBtAdapter;
	
	private BtServiceWorkerThread mWorkerThread;
	/**
	 * Socket from the latest handshake, kept so closeConnections can close it; each handshake that
	 * reaches the open step overwrites it, with null if opening failed.
	 */
	private BtAccessorySocket mAccessorySocket;

	private final BtServiceBroadcastHandler mBtServiceBroadcastHandler;

	/**
	 * Guards replacing mWorkerThread; startWorkerThread holds it while calling stopWorkerThread,
	 * which works because Java monitors are reentrant.
	 */
	private final Object mWorkerThreadLock = new Object();
	private String mComponent;
	
    public LegacyBtHandler(
            Context context,
            BtServiceBroadcastHandler btServiceBroadcastHandler,
            String component)
            throws IOException {
        mContext = context;
		mBtServiceBroadcastHandler = btServiceBroadcastHandler;
		mComponent = component;

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without an adapter nothing here can work, so construction fails instead of leaving
		// mBtAdapter null.
		if (mBtAdapter == null) {
			throw new IOException("Could not retrieve BtAdapter");
        }
    }
    
	
	/**
	 * True only when the device passed both checks, the socket opened and the BCL probe succeeded;
	 * every other path returns false.
	 */
	@Override
	public boolean doHandshake(String address) {
		sLogger.d("doHandshake(%s)", address);

		boolean result = doBclHandshake(address);

		sLogger.d("doHandshake() -> %b", result);
		return result;
	}

	@Override
	public void activate() {
		sLogger.v("activate()");
	}

	@Override
	public void deactivate() {
		sLogger.v("deactivate()");
	}

	/**
	 * Does the BCL handshake with client.
	 * 
	 * @param address
	 * @return true if the connection to the client was established
	 */
	private synchronized boolean doBclHandshake(final String address) {
		sLogger.v("doBclHandshake()");
		boolean result = false;
		sLogger.d("openAccessory in background...");
		// address is passed to getRemoteDevice, which rejects a malformed Bluetooth address with
		// IllegalArgumentException.
		final BluetoothDevice connectedDevice = mBtAdapter
				.getRemoteDevice(address);
		if (connectedDevice != null) {

			// check if device is a valid brand device connected via A2DP
			if (isUsable(connectedDevice)) {

				// Overwritten before the null check, so a failed open also clears the previous
				// handshake's socket reference.
				mAccessorySocket = openAccessorySocket(connectedDevice);

				if (mAccessorySocket != null) {
					final BclConnection bclConnection = new BclConnection(
							mContext, mAccessorySocket, null, Connected.sBrand
									.getBrand(), 32768);

					// init() serves as the reachability probe; an IOException from it counts as
					// unreachable.
					boolean isClientReachable = testConnection(bclConnection);
					if (isClientReachable) {
						sLogger.d("going to start worker thread");
						startWorkerThread(mAccessorySocket, bclConnection);
						result = true;
					} else {
						// Client connection could not be established -> unregister
						// the accessory query receiver and close the connection
						mBtServiceBroadcastHandler
								.unregisterAccessoryQueryReceiver();
						sLogger.d("testConnection returned false");

						// Closed only on this failure path; on success the socket stays open for
						// the worker thread.
						mAccessorySocket.closeAccessory();
					}
				}
				else {
					sLogger.d("BtAccessorySocket == null");
				}

			} else {
				sLogger.d("isUsable returned false for %s",
						connectedDevice.getName());
			}
		} else {
			sLogger.d("No Connected Device");
		}
		return result;
	}
	
	private synchronized boolean testConnection(BclConnection connection) {
		boolean isAlive = false;
		try {
			sLogger.d("testConnection()");
			isAlive = connection.init();
		} catch (IOException e) {
			e.printStackTrace();
		}
		sLogger.d("testConnection -> %b", isAlive);
		return isAlive;
	}
	
	private BtAccessorySocket openAccessorySocket(
			BluetoothDevice bluetoothDevice) {
		BtAccessorySocket btAccessorySocket = null;
		try {
			btAccessorySocket = new BtAccessorySocket(bluetoothDevice,
					mContext, mComponent);
			// A false result from connectAccessory is reported as null, like an IOException, so
			// the caller only checks for null.
			if (!btAccessorySocket.connectAccessory()) {
				btAccessorySocket = null;
			}
		}
		catch (IOException e) {
			sLogger.w(e, "Exception during opening the SSP Accessory socket");
			btAccessorySocket = null;
		}
		return btAccessorySocket;
	}
	
	/**
	 * The name check runs first, so the class lookup is skipped for devices of other brands.
	 */
	private boolean isUsable(final BluetoothDevice bluetoothDevice) {
		return isValidDevice(bluetoothDevice) && isConnectedViaA2DP(bluetoothDevice);
	}

	/**
	 * Based only on the service bits of the class the remote device advertises, not on a live
	 * profile connection.
	 */
	private boolean isConnectedViaA2DP(BluetoothDevice bluetoothDevice) {
		boolean isConnected = bluetoothDevice.getBluetoothClass().hasService(
				BluetoothClass.Service.AUDIO);
		sLogger.d("isConnectedViaA2DP() -> %b", isConnected);
		return isConnected;
	}
	
	public static boolean isValidDevice(BluetoothDevice device) {
		final String friendlyName = device.getName();
		sLogger.v("isValidDevice(%s) friendly name = %s", device, friendlyName);
		final String brand = Connected.sBrand.getBrand();
		// Case-insensitive prefix match: with brand "abc", "ABC 123" passes but "My abc" does not;
		// a device with no name is rejected.
		boolean result = friendlyName != null ? friendlyName.toLowerCase().startsWith(
				brand.toLowerCase()) : false;
		sLogger.v("isValidDevice() -> %s", result);
		return result;
	}
	
	private void startWorkerThread(BtAccessorySocket accessorySocket,
			BclConnection bclConnection) {
		synchronized (mWorkerThreadLock) {
			// A worker of an earlier handshake is stopped first; it closes its own socket.
			stopWorkerThread();
			sLogger.v("startWorkerThread() -- now initializing new worker thread");
			mWorkerThread = new BtServiceWorkerThread(mBtAdapter, accessorySocket, bclConnection,
					mBtServiceBroadcastHandler);
			mWorkerThread.start();
		}
	}
	
	/**
	 * Only interrupts the worker and drops the reference; it does not wait for the thread to end.
	 */
	private void stopWorkerThread() {
		synchronized (mWorkerThreadLock) {
			sLogger.d("stopWorkerThread()");
			if (mWorkerThread != null) {
				mWorkerThread.interrupt();
				mWorkerThread = null;
			}
			else {
				sLogger.d("workerThread == null");
			}
		}
	}
	
	/**
	 * Needs a worker, so it can only be used after a successful handshake.
	 */
	public void reportAccessorryState() {
		mWorkerThread.reportAccessorryState();
	}
	
	/**
	 * Stops the worker first, then closes the socket of the most recent handshake if one was
	 * opened.
	 */
	public void closeConnections() {
		stopWorkerThread();
		if (mAccessorySocket != null) {
			mAccessorySocket.closeAccessory();
		}
	}

}
