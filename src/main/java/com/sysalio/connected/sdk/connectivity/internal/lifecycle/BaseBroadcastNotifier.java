/*
 * Builds an Intent for the given action, lets the caller's AddExtraAction add extras and return
 * the Intent to send, then broadcasts that result through the Context given at construction.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;
import android.content.Intent;

public abstract class BaseBroadcastNotifier implements BroadcastNotifier {

	private final Context context;

	public BaseBroadcastNotifier(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}

	@Override
	public void sendBroadcast(String action, AddExtraAction addExtraAction) {
		Intent intent = new Intent(action);
		context.sendBroadcast(addExtraAction.addExtras(intent));
	}
}
