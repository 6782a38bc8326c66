/*
 * Builds a ConnectionManager for the pairing service over TLS, sharing only the SocketBinder type
 * with ConnectionManagerProviderBase. get() creates a pairing client, a remote server reached
 * through the formatted connect string, an etch connection with its own state notifier and a
 * single PairingAdapter. These are wrapped in an InternalConnectionManager, and get() returns null
 * if building them throws. Each get() call rebuilds everything from the current pairing
 * configuration, which setPairingConfig() may replace between calls.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

import com.sysalio.etch.pairing.PairingServiceClient;
import com.sysalio.etch.pairing.PairingServiceHelper;
import com.sysalio.etch.pairing.RemotePairingServer;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ConnectionStateNotifier;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.GenericConnectionStateNotifier;
import com.sysalio.connected.sdk.internal.remoting.pairing.EtchPairingInternal;
import com.sysalio.connected.sdk.internal.remoting.pairing.PairingAdapterImpl;
import com.sysalio.connected.sdk.internal.remoting.pairing.PairingServiceClientImpl;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.Adapter;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.pairing.PairingAdapter;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifier;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifierProvider;

import util.log.DebugLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.etch.bindings.java.transport.CustomTlsConnection;
import org.apache.etch.util.Resources;

/**
 * This class provides the way of building a proper {@link com.sysalio.connected.sdk.remoting.ConnectionManager} instance,
 * used to manage the connections towards a car server.
 */

public class PairingConnectionManagerProvider implements ConnectionManagerProvider {
    /**
     * A custom listener to be used when creating the tcp connection.
     */
    private final CustomTlsConnection.OnSocketCreatedListener mOnSocketCreatedListener;

    /**
     * The socket binder instance, which callback method must be called after every socket creation.
     */
    private final ConnectionManagerProviderBase.SocketBinder mSocketBinder;

    /**
     * The remoting address to connect
     */
    private final String mAddress;


    /**
     * The remoting port to connect
     */
    private final int mPort;


    /**
     * The root context
     */
    private final Context mContext;

    /**
     * Not final, so setPairingConfig() can swap it. The constructor accepts null, but get() reads
     * its trust store before entering the try block, so a null config fails as an exception from
     * get() rather than a null result.
     */
    private PairingConfiguration mPairingConfig;


    public PairingConnectionManagerProvider(PairingConfiguration pairingConfig, String address, int port,
                                            Context context, ConnectionManagerProviderBase.SocketBinder socketBinder) {
        mPairingConfig = pairingConfig;
        mContext = context;
        mAddress = address;
        mPort = port;
        mSocketBinder = socketBinder;

        // Same forwarding as in ConnectionManagerProviderBase: each new socket goes to the binder
        // when one was supplied.
        mOnSocketCreatedListener = (socket) -> {
            if (mSocketBinder != null) {
                mSocketBinder.bind(socket);
            }
        };
    }


    @Override
    public ConnectionManager get() {
        // One notifier instance is shared by the pairing client and the adapter, so callbacks from
        // both pass through it.
        CallbackNotifier<PairingListener> callbackNotifier = CallbackNotifierProvider.createThreadPoolCallbackNotifier();

        // Create the pairing service client implementation
        PairingServiceClient client = new PairingServiceClientImpl(mPairingConfig, callbackNotifier);

        // Build the transport connection string
        String connectString = String.format(Locale.US, getActiveConnectionStringTemplate(), mAddress, mPort);

        // Only the socket listener and trust store are supplied, with no key store or key store
        // password, unlike the resources ConnectionManagerProviderBase builds.
        Resources customTlsResources = new Resources();
        customTlsResources.put("SOCKET_CREATED_LISTENER_RESOURCE_KEY", mOnSocketCreatedListener);
        customTlsResources.put("TRUSTSTORE_RESOURCE_KEY", mPairingConfig.getTrustCertificateStore().getKeyStore());

        ConnectionManager result;
        EtchPairingInternal etchService;

        try {
            // The factory lambda ignores the server it receives and always returns the client
            // built above.
            RemotePairingServer pairingServer = PairingServiceHelper.newServer(connectString,
                    customTlsResources, server -> client
            );

            // Each get() creates a fresh cached thread pool for state notifications, so managers
            // from separate calls never share one.
            ConnectionStateNotifier connectionNotifierImpl = new GenericConnectionStateNotifier(Executors.newCachedThreadPool());

            etchService = new EtchPairingInternal(connectionNotifierImpl, pairingServer);

            Map<Class<? extends Adapter>, BaseAdapter<EtchPairingInternal>> adapters =
                    new HashMap<Class<? extends Adapter>, BaseAdapter<EtchPairingInternal>>();

            // The map holds only PairingAdapter, so getAdapter() on the resulting manager returns
            // null for any other class.
            adapters.put(PairingAdapter.class, new PairingAdapterImpl(etchService, mPairingConfig, callbackNotifier, mContext));

            result = new InternalConnectionManager<EtchPairingInternal>(adapters, etchService);
        } catch (Exception e) {
            // Any exception while building is logged and get() returns null, so callers of get()
            // and getAll() must handle a null manager.
            DebugLogger.warn(e);

            result = null;
        }
        return result;
    }

    @Override
    public Map<ServiceConnectionType, ConnectionManager> getAll() {
        Map<ServiceConnectionType, ConnectionManager> result = new HashMap<ServiceConnectionType, ConnectionManager>();
        // Always keyed by the pairing type, with the value from a fresh get() that may be null.
        result.put(ServiceConnectionType.SERVICE_CONNECTION_PAIRING, get());

        return result;
    }


    /**
     * Rejects null, unlike the constructor; managers already returned by get() keep the
     * configuration they were built with.
     */
    public void setPairingConfig(PairingConfiguration config) throws IllegalArgumentException {
        if (config == null) {
            throw new IllegalArgumentException("pairingConfig == null");
        }

        mPairingConfig = config;
    }


    /**
     * The Connection String to connect to
     */
    protected String getActiveConnectionStringTemplate() {

        // The template's %s takes the address and %d the port; the caller formats with Locale.US
        // so the port is written in ASCII digits, and subclasses may override it to change the
        // transport parameters.
        return "mgu://%s:%d?Packetizer.maxPktSize=1048576&TcpTransport.noDelay=true&TlsConnection.authReqd=true&filter=KeepAlive,AppLogger&KeepAlive.delay=1&KeepAlive.count=4";
    }
}
