/*
 * CarBaseState.onEntry calls this with each entered state's name.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

/**
 * Told each state a state machine enters.
 */
public interface StateMachineStateChangedNotifier {

	void notifyStateChanged(String stateName);
}
