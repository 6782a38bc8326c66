/*
 * Same appgateway provider, but the constructor passes null as the socket binder, so callers
 * supply only the stores, address, port and context.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

/**
 * Builds the connection manager of a mock connection to an appgateway service, its socket bound to no network.
 */
public class AppgatewayMockConnectionManagerProvider extends AppgatewayConnectionManagerProvider {

    public AppgatewayMockConnectionManagerProvider(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                                   String address, int port, Context context) {
        super(keyStoreProvider, trustStoreProvider, address, port, context, null);
    }
}
