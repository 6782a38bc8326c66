package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Intent;

/**
 * Adds a broadcast's extras; see {@link BroadcastNotifier#sendBroadcast}.
 */
public interface AddExtraAction {

	/**
	 * @return the intent to broadcast, normally the one given.
	 */
	Intent addExtras(Intent intent);
}
