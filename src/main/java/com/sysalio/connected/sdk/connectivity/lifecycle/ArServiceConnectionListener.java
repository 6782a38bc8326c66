package com.sysalio.connected.sdk.connectivity.lifecycle;

/**
 * A {@link CarConnectionListener} that also follows the AR service connection.
 */
public interface ArServiceConnectionListener extends CarConnectionListener {
}
