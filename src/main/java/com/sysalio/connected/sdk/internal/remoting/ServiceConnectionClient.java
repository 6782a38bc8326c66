package com.sysalio.connected.sdk.internal.remoting;

/**
 * A user of a {@link ServiceConnection}, such as an adapter in the middle of a call.
 */
public interface ServiceConnectionClient {
}
