/*
 * A subclass of the AR provider that overrides nothing. It passes every constructor argument
 * straight through, socket binder and observer included, so it builds the same
 * SERVICE_CONNECTION_AR manager as its parent.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

import org.apache.etch.bindings.java.transport.OnDataTransportObserver;

/**
 * Builds the connection manager of a mock connection to an AR or VR service.
 */
public class ArMockConnectionManagerProvider extends ArConnectionManagerProvider {

    public ArMockConnectionManagerProvider(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                           String address, int port, Context context, SocketBinder socketBinder,
                                           OnDataTransportObserver dataTransportObserver) {
        super(keyStoreProvider, trustStoreProvider, address, port, context, socketBinder, dataTransportObserver);
    }
}
