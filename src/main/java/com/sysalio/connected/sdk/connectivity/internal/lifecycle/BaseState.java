/*
 * Base for connection state-machine states. It keeps the owning machine and the shared connection
 * context, and provides entry, exit, start and stop hooks that only log the state's name.
 * Subclasses override the hooks they need.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import timber.log.Timber;

public abstract class BaseState {
	protected final BaseStateMachine mBaseStateMachine;
	protected final ConnectionContext mConnectionContext;

	/**
	 * Taken from the runtime class, so each subclass logs its own simple name.
	 */
	protected final String mClassName = this.getClass().getSimpleName();

	protected BaseState(BaseStateMachine baseStateMachine, ConnectionContext connectionContext) {
		this.mBaseStateMachine = baseStateMachine;
		this.mConnectionContext = connectionContext;
	}

	public void onEntry() {
        Timber.d("%s.onEntry()", getStateName());
	}

	public void onExit() {
        Timber.d("%s.onExit()", getStateName());
	}

	public void onStartConnection() {
        Timber.d("%s.onStartConnection()", getStateName());
	}

	public void onStopConnection() {
        Timber.d("%s.onStopConnection()", getStateName());
	}

	protected String getStateName() {
		return mClassName;
	}

}
