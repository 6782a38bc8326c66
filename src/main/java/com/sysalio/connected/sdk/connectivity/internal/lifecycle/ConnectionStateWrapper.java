/*
 * An immutable pair of state and reason, built anew for each change. Only StateDisconnected gives
 * it a reason; the other shown states pass null.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

/**
 * A connection state with the reason that led to it.
 */
public class ConnectionStateWrapper {

	private final ConnectionContext.ConnectionState mState;
	private final ConnectionStateChangeReason mReason;

	/**
	 * @param reason the reason, or null where the state needs none.
	 */
	public ConnectionStateWrapper(ConnectionContext.ConnectionState state, ConnectionStateChangeReason reason) {
		mState = state;
		mReason = reason;
	}

	public ConnectionContext.ConnectionState getState() {
		return mState;
	}

	public ConnectionStateChangeReason getReason() {
		return mReason;
	}
}
