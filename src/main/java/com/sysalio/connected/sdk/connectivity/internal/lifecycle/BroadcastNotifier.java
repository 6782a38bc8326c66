package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

/**
 * Sends broadcasts.
 */
public interface BroadcastNotifier {

	/**
	 * Broadcasts an intent with the given action and the extras addExtraAction adds.
	 */
	void sendBroadcast(String action, AddExtraAction addExtraAction);
}
