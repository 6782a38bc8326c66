/*
 * Sets up the Etch provider for the appgateway service. getSupportedServices returns
 * SERVICE_CONNECTION_AG, whose name the base get() sends as the service name, and the constructor
 * passes no data transport observer.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

/**
 * Builds the connection manager of the car's appgateway service.
 */
public class AppgatewayConnectionManagerProvider extends EtchServiceConnectionManagerProvider {

    public AppgatewayConnectionManagerProvider(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                               String address, int port, Context context, SocketBinder socketBinder) {
        super(keyStoreProvider, trustStoreProvider, address, port, context, socketBinder, null);
    }

    @Override
    protected ServiceConnectionType getSupportedServices() {
        return ServiceConnectionType.SERVICE_CONNECTION_AG;
    }
}
