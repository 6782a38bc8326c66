/*
 * Presents three per-service connection manager providers as one ConnectionManagerProvider. The
 * constructor builds them once with shared key store, trust store, address, context and socket
 * binder. Port 0 selects each service's own port constant from BaseCarConnectionProvider, and any
 * other value applies that port to all three. get exposes only the first provider, while getAll
 * merges the managers of all three into a new map.
 */
package com.sysalio.connected.sdk.connectivity.internal.lifecycle;

import android.content.Context;

import com.sysalio.connected.sdk.internal.remoting.AppgatewayConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.ArConnectionManagerProvider;
import com.sysalio.connected.sdk.internal.remoting.ConnectionManagerProviderBase;
import com.sysalio.connected.sdk.internal.remoting.TouchCommandConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;

import java.util.HashMap;
import java.util.Map;

import org.apache.etch.bindings.java.transport.OnDataTransportObserver;

/**
 * Builds the connection managers of all the car's Etch services: appgateway, AR and touch command,
 * each on its own port (4004, 4007, 4006) when the port is 0, else all on the given port.
 */
public class MultiConnectionManagerProvider implements ConnectionManagerProvider {

    /**
     * The order is fixed: appgateway, AR, touch command. get depends on the appgateway provider
     * staying at index 0.
     */
    private final ConnectionManagerProvider[] mProviders;

    public MultiConnectionManagerProvider(ConnectionManagerProviderBase.KeyStoreProvider keyStoreProvider,
                                          ConnectionManagerProviderBase.TrustStoreProvider trustStoreProvider,
                                          String address, int port, Context context,
                                          ConnectionManagerProviderBase.SocketBinder socketBinder,
                                          OnDataTransportObserver dataTransportObserver) {
        // With port 8000, all three providers are built on 8000. Only the AR provider receives the
        // data transport observer.
        mProviders = new ConnectionManagerProvider[] {
                new AppgatewayConnectionManagerProvider(keyStoreProvider, trustStoreProvider, address,
                        port == 0 ? BaseCarConnectionProvider.APPGATEWAY_SERVICE_PORT : port, context, socketBinder),
                new ArConnectionManagerProvider(keyStoreProvider, trustStoreProvider, address,
                        port == 0 ? BaseCarConnectionProvider.AR_SERVICE_PORT : port, context, socketBinder, dataTransportObserver),
                new TouchCommandConnectionManagerProvider(keyStoreProvider, trustStoreProvider, address,
                        port == 0 ? BaseCarConnectionProvider.TOUCHCOMMAND_SERVICE_PORT : port, context, socketBinder)};
    }

    /**
     * Returns the appgateway connection manager.
     */
    @Override
    public ConnectionManager get() {
        // Reordering mProviders would change which service this returns.
        return mProviders[0].get();
    }

    @Override
    public Map<ServiceConnectionType, ConnectionManager> getAll() {
        // A new map is built per call, so changes made by callers do not reach the providers.
        Map<ServiceConnectionType, ConnectionManager> result = new HashMap<ServiceConnectionType, ConnectionManager>();
        for (ConnectionManagerProvider provider : mProviders) {
            // Merged in array order. If two providers return the same ServiceConnectionType, the
            // later provider's manager wins.
            result.putAll(provider.getAll());
        }
        return result;
    }
}
