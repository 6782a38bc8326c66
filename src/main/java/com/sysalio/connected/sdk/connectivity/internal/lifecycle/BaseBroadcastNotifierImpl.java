/*
 * Concrete subclass with no additions, so the base broadcast sending can be created directly.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;

public final class BaseBroadcastNotifierImpl extends BaseBroadcastNotifier {
	public BaseBroadcastNotifierImpl(Context context) {
		super(context);
	}
}
