package com.sysalio.connected.sdk.connectivity.lifecycle;

/**
 * A {@link CarConnectionListener} that also follows the appgateway service connection.
 */
public interface AppgatewayServiceConnectionListener extends CarConnectionListener {
}
