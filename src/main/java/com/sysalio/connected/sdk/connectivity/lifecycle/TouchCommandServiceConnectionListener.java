package com.sysalio.connected.sdk.connectivity.lifecycle;

/**
 * A {@link CarConnectionListener} that also follows the touch command service connection.
 */
public interface TouchCommandServiceConnectionListener extends CarConnectionListener {
}
