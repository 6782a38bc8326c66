package com.sysalio.connected.sdk.remoting;

/**
 * Marker interface of the adapters a {@link ConnectionManager} hands out, one per service
 * interface of a service connection.
 */
public interface Adapter {
}
