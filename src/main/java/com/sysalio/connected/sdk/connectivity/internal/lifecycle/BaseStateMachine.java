/*
 * Base of the connectivity state machines. Subclasses set mCurrentState in init. Transitions and
 * start and stop events all run under mStateMachineLock, so they never overlap on one machine.
 * Because the lock is reentrant, an onEntry or a handler may call setState itself.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

/**
 * A state machine: events go to the current state, which may set the next one. Every change of
 * state and every event holds mStateMachineLock.
 */
public abstract class BaseStateMachine {

	protected BaseState mCurrentState;

	protected final Object mStateMachineLock = new Object();

	/**
	 * Sets the first state through {@link #init}; that state gets no onEntry.
	 */
	protected BaseStateMachine(ConnectionContext context) {
		// init runs from the superclass constructor, before the subclass's field initializers and
		// constructor body, so it cannot rely on fields those set.
		init(context);
	}

	protected abstract void init(ConnectionContext context);

	/**
	 * Leaves the current state and enters the given one, which becomes current before its onEntry
	 * runs, so onEntry may set the next state itself.
	 */
	public void setState(BaseState state) {
		synchronized (mStateMachineLock) {
			mCurrentState.onExit();
			mCurrentState = state;
			state.onEntry();
		}
	}

	public void onStartConnection() {
		synchronized (mStateMachineLock) {
			mCurrentState.onStartConnection();
		}
	}

	public void onStopConnection() {
		synchronized (mStateMachineLock) {
			mCurrentState.onStopConnection();
		}
	}
}
