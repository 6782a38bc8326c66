/*
 * Supplies the TLS transport resources for an etch connection from an injected key store provider,
 * trust store provider, address, port and optional socket binder. Subclasses implement get() and
 * getSupportedServices(), and getAll() wraps the single manager from get() in a map keyed by that
 * type. getCustomTlsResources() narrows the client key store to the entry of the last connected
 * vehicle when an alias is recorded and the store holds at least two entries. Otherwise it uses
 * the full store. The listener built in the constructor forwards every newly created socket to the
 * binder.
 */
package com.sysalio.connected.sdk.internal.remoting;

import android.content.Context;

import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.util.KeystoreUtil;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;

import util.log.DebugLogger;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.etch.bindings.java.transport.CustomTlsConnection;
import org.apache.etch.util.Resources;

/**
 * Helper class used for ConnectionManager construction.
 */
public abstract class ConnectionManagerProviderBase implements ConnectionManagerProvider {

    /**
     * A KeyStore Provider used when creating a new connection
     */
    public interface KeyStoreProvider {
        KeyStore getKeyStore();
    }

    /**
     * A TrustStore Provider used when creating a new connection.
     */
    public interface TrustStoreProvider {
        KeyStore getTrustStore();
    }

    /**
     * A Socket Binder used when creating a new connection. It must be invoked
     * during every new socket creation.
     */
    public interface SocketBinder {
        /**
         * Reached through the socket-created listener for each socket the TLS connection opens; a
         * null binder is simply skipped.
         */
        void bind(Socket socket);
    }


    /**
     * The trustStoreProvider instance
     */
    private TrustStoreProvider mTrustStoreProvider;

    /**
     * The keyStoreProvider instance
     */
    private final KeyStoreProvider mKeyStoreProvider;

    /**
     * A custom listener to be used when creating the tcp connection.
     */
    private final CustomTlsConnection.OnSocketCreatedListener mOnSocketCreatedListener;

    /**
     * The socket binder instance, which callback method must be called after every socket creation.
     */
    private final SocketBinder mSocketBinder;


    /**
     * The remoting address to connect
     */
    protected final String mAddress;


    /**
     * The remoting port to connect
     */
    protected final int mPort;


    /**
     * The root context
     */
    protected final Context mContext;


    /**
     * Stores the collaborators without null checks. The key store provider, trust store provider
     * and context are dereferenced in getCustomTlsResources(), so they must be non-null before
     * that call, while socketBinder may be null.
     */
    protected ConnectionManagerProviderBase(KeyStoreProvider keyStoreProvider, TrustStoreProvider trustStoreProvider,
                                            String address, int port, Context context,
                                            SocketBinder socketBinder) {
        mKeyStoreProvider = keyStoreProvider;
        mTrustStoreProvider = trustStoreProvider;
        mAddress = address;
        mPort = port;
        mContext = context;
        mSocketBinder = socketBinder;

        // Built once, so every resources bundle from this provider shares the same listener and
        // therefore the same binder.
        mOnSocketCreatedListener = new CustomTlsConnection.OnSocketCreatedListener() {
            @Override
            public void onSocketCreated(Socket socket) {
                if (mSocketBinder != null) {
                    mSocketBinder.bind(socket);
                }
            }
        };
    }


    /**
     * The resources for a tlsConnection. Uses a keystore holding only the entry of the
     * last connected vehicle when possible, otherwise the full keystore.
     */
    protected Resources getCustomTlsResources() {
        Resources resources = new Resources();
        KeyStore fullStore = mKeyStoreProvider.getKeyStore();

        // Read from the persisted vehicle network store; a null or empty alias means no single
        // entry can be chosen.
        String alias = VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(mContext).getLastConnectedVin();

        DebugLogger.verbose("getCustomTlsResources(%s)", alias);
        // Starting from the full store means every fallback branch below already leaves a usable
        // key store.
        KeyStore keyStore = fullStore;

        String remotingKeystorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";

        // Example: a store holding entries for two vehicles plus a recorded alias yields a new
        // store with only that alias's entry; a store with a single entry is used unchanged.
        if (checkIfSingleEntryKeystoreCanBeCreated(alias, fullStore)) {
            KeyStore.Entry entry = KeystoreUtil.getEntryFromKeystore(alias, fullStore, remotingKeystorePassword);
            // A null entry keeps the full store instead of failing the whole resources build.
            if (entry != null) {
                keyStore = KeystoreUtil.createKeystoreWithSingleEntry(entry, remotingKeystorePassword, fullStore.getType(), alias);
            } else {
                DebugLogger.warn("Could not get entry with the alias %s. Using full KeyStore", alias);
            }
        } else {
            DebugLogger.debug("Requirements to create singleEntryKeystore not met. Use fullStore");
        }

        // The same password string opens the entry read above and is the one given to the
        // single-entry store, so it is passed along with whichever key store was chosen.
        resources.put("KEYSTORE_RESOURCE_KEY", keyStore);
        resources.put("KEYSTORE_PASSWORD_RESOURCE_KEY", remotingKeystorePassword);
        resources.put("TRUSTSTORE_RESOURCE_KEY", mTrustStoreProvider.getTrustStore());
        resources.put("SOCKET_CREATED_LISTENER_RESOURCE_KEY", mOnSocketCreatedListener);

        return resources;
    }


    /**
     * True only when the alias is non-empty, the store is non-null and it has at least two
     * entries. KeyStore.size() throws KeyStoreException for an unloaded store, which is logged and
     * treated as false.
     */
    private boolean checkIfSingleEntryKeystoreCanBeCreated(String alias, KeyStore fullStore) {
        DebugLogger.verbose("checkIfSingleEntryKeystoreCanBeCreated(%s)", alias);

        if (alias == null || alias.equals("")) {
            DebugLogger.debug("checkIfSingleEntryKeystoreCanBeCreated() -> false. Alias == null or empty.");
            return false;
        }

        if (fullStore == null) {
            DebugLogger.debug("checkIfSingleEntryKeystoreCanBeCreated() -> false. keyStore == null");
            return false;
        }

        try {
            if (fullStore.size() < 2) {
                DebugLogger.debug("checkIfSingleEntryKeystoreCanBeCreated() -> false. Keystore.size < 2");
                return false;
            }
        } catch (KeyStoreException e) {
            DebugLogger.debug(e);
            DebugLogger.debug("checkIfSingleEntryKeystoreCanBeCreated() -> false.");
            return false;
        }

        return true;
    }


    /**
     * Sets an instance of a {@link com.sysalio.connected.sdk.internal.remoting.ServiceConnection} to each adapter.
     */
    <T extends ServiceConnection> void setServiceConnectionToAdapters(Collection<BaseAdapter<T>> adapters, T serviceConnection) {
        // Every adapter receives the same connection instance; an empty collection leaves nothing
        // changed.
        for (BaseAdapter<T> baseAdapter : adapters) {
            baseAdapter.setServiceConnection(serviceConnection);
        }
    }

    @Override
    public Map<ServiceConnectionType, ConnectionManager> getAll() {
        Map<ServiceConnectionType, ConnectionManager> result = new HashMap<ServiceConnectionType, ConnectionManager>();
        // Calls get() once per invocation and stores its result, which may be null since HashMap
        // accepts null values.
        result.put(getSupportedServices(), get());
        return result;
    }


    /**
     * Returns a {@link ServiceConnectionType} for the specific service connection.
     */
    protected abstract ServiceConnectionType getSupportedServices();

}
