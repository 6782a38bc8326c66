/*
 * Builds a connection manager for one Etch service. get() adds the optional observer to the base
 * provider's TLS resources, formats the connect string and creates a RemoteBase named after the
 * subclass's service type and SDK_IDL_VERSION. That one remote backs both the
 * EtchServiceConnection and the EtchVersionAdapter, which gets the connection set before both go
 * into an InternalConnectionManager. Every call builds a new remote, connection, notifier thread
 * pool and adapter.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.GenericConnectionStateNotifier;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.ConnectionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.etch.bindings.java.support.RemoteBase;
import org.apache.etch.bindings.java.transport.OnDataTransportObserver;
import org.apache.etch.util.Resources;

/**
 * Builds the connection manager of one Etch service of the car: a TLS connection to the address
 * and port with the key and trust stores of {@link ConnectionManagerProviderBase}, and an
 * {@link EtchVersionAdapter}.
 */
public abstract class EtchServiceConnectionManagerProvider extends ConnectionManagerProviderBase {

    /**
     * Told of each packet the connection sends or receives; may be null.
     */
    private final OnDataTransportObserver mDataTransportObserver;

    protected EtchServiceConnectionManagerProvider(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                                   String address, int port, Context context, SocketBinder socketBinder,
                                                   OnDataTransportObserver dataTransportObserver) {
        super(keyStoreProvider, trustStoreProvider, address, port, context, socketBinder);
        mDataTransportObserver = dataTransportObserver;
    }

    @Override
    public ConnectionManager get() {
        Resources resources = getCustomTlsResources();
        // The observer is stored under this key with the other TLS resources; subclasses that pass
        // none store null.
        resources.put("DATA_TRANSPORT_OBSERVER_RESOURCE_KEY", mDataTransportObserver);
        String connectString = String.format(Locale.US, getActiveConnectionStringTemplate(), mAddress, mPort);
        RemoteBase remoteServer = new RemoteBase(connectString, resources, getSupportedServices().name(),
                EtchVersionAdapter.SDK_IDL_VERSION);

        EtchServiceConnection serviceConnection = new EtchServiceConnection(
                new GenericConnectionStateNotifier(Executors.newCachedThreadPool()), remoteServer);

        Map<Class<? extends Adapter>, BaseAdapter<EtchServiceConnection>> adapters =
                new HashMap<Class<? extends Adapter>, BaseAdapter<EtchServiceConnection>>();
        // Only the version adapter is put in, keyed by its class, so a lookup by any other adapter
        // class finds no entry in this map.
        adapters.put(EtchVersionAdapter.class, new EtchVersionAdapter(remoteServer));
        setServiceConnectionToAdapters(adapters.values(), serviceConnection);

        return new InternalConnectionManager<EtchServiceConnection>(adapters, serviceConnection);
    }

    /**
     * The Connection String to connect to
     */
    protected String getActiveConnectionStringTemplate() {
        // Subclasses may override this; the template must keep exactly one %s and then one %d,
        // which get() fills with the address and port.
        return "mgu://%s:%d?Packetizer.maxPktSize=1048576&TcpTransport.noDelay=true&TlsConnection.authReqd=false&filter=KeepAlive,AppLogger&KeepAlive.delay=1&KeepAlive.count=4";
    }
}
