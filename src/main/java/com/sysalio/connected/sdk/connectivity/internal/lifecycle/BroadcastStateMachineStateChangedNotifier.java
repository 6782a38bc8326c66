/*
 * Implements StateMachineStateChangedNotifier on top of the base broadcast sender. Each state
 * change becomes one ACTION_STATE_CHANGED broadcast carrying the state's name as a String extra.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;

/**
 * Broadcasts each state the car connection state machine enters, by its name under
 * {@link #EXTRA_STATE}.
 */
public class BroadcastStateMachineStateChangedNotifier extends BaseBroadcastNotifier
		implements StateMachineStateChangedNotifier {

	public static final String ACTION_STATE_CHANGED = "com.sysalio.connected.sdk.STATE_MACHINE_STATE_CHANGED";
	public static final String EXTRA_STATE = "EXTRA_STATE";

	public BroadcastStateMachineStateChangedNotifier(Context context) {
		super(context);
	}

	@Override
	public void notifyStateChanged(final String stateName) {
		// putExtra returns the same intent, so the lambda returns the intent it was given.
		sendBroadcast(ACTION_STATE_CHANGED, intent -> intent.putExtra(EXTRA_STATE, stateName));
	}
}
