/*
 * Sets up the Etch provider for the AR service, returning SERVICE_CONNECTION_AR. Unlike the
 * appgateway and touch command providers, it forwards the caller's data transport observer, which
 * the base get() stores among the connection's resources.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

import org.apache.etch.bindings.java.transport.OnDataTransportObserver;

/**
 * Builds the connection manager of the car's AR service (also used for VR).
 */
public class ArConnectionManagerProvider extends EtchServiceConnectionManagerProvider {

    public ArConnectionManagerProvider(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                       String address, int port, Context context, SocketBinder socketBinder,
                                       OnDataTransportObserver dataTransportObserver) {
        super(keyStoreProvider, trustStoreProvider, address, port, context, socketBinder, dataTransportObserver);
    }

    @Override
    protected ServiceConnectionType getSupportedServices() {
        return ServiceConnectionType.SERVICE_CONNECTION_AR;
    }
}
