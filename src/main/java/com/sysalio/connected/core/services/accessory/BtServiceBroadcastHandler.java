/*
 * Owns the accessory state broadcasts. sendAccessoryState broadcasts ACTION_ACCESSORY_STATE with a
 * boolean EXTRA_CONNECTED. registerAccessoryQueryReceiver makes each ACTION_ACCESSORY_QUERY call
 * the worker's reportAccessorryState. At most one query receiver is registered at a time; it is
 * held in mAccessoryQueryReceiver under this object's lock.
 */
package com.sysalio.connected.core.services.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The accessory service's broadcasts: it sends the accessory's state ({@link #ACTION_ACCESSORY_STATE}
 * with {@link #EXTRA_CONNECTED}) and, while a worker serves the accessory, answers each
 * {@link #ACTION_ACCESSORY_QUERY} with it.
 */
public class BtServiceBroadcastHandler {

	public static final String ACTION_ACCESSORY_STATE = "com.sysalio.connected.core.services.accessory.ACCESSORY_STATE";
	public static final String ACTION_ACCESSORY_QUERY = "com.sysalio.connected.core.services.accessory.ACCESSORY_QUERY";
	public static final String EXTRA_CONNECTED = "EXTRA_ACCESSORY_CONNECTED";

	private final Context mContext;
	private BroadcastReceiver mAccessoryQueryReceiver;

	public BtServiceBroadcastHandler(Context context) {
		mContext = context;
	}

	/**
	 * Answers the queries with the worker's state, in place of an earlier worker.
	 */
	synchronized void registerAccessoryQueryReceiver(final BtServiceWorkerThread workerThread) {
		// Removing the earlier receiver first leaves only the newest worker answering queries, so
		// a worker started before the old one has ended takes over.
		unregisterAccessoryQueryReceiver();
		mAccessoryQueryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				workerThread.reportAccessorryState();
			}
		};
		mContext.registerReceiver(mAccessoryQueryReceiver, new IntentFilter(ACTION_ACCESSORY_QUERY));
	}

	/**
	 * Stops answering the queries; does nothing if no receiver is registered.
	 */
	public synchronized void unregisterAccessoryQueryReceiver() {
		if (mAccessoryQueryReceiver != null) {
			mContext.unregisterReceiver(mAccessoryQueryReceiver);
			// Nulled so that a second call does nothing instead of unregistering the receiver
			// twice.
			mAccessoryQueryReceiver = null;
		}
	}

	void sendAccessoryState(boolean isConnected) {
		mContext.sendBroadcast(new Intent(ACTION_ACCESSORY_STATE).putExtra(EXTRA_CONNECTED, isConnected));
	}
}
