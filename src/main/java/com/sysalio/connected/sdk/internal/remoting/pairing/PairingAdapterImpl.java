/*
 * Starts a pairing and keeps its listeners. pair() registers this adapter as a client of the
 * pairing connection and sends the configured identifier and public key. The car's answer does not
 * come back here; it arrives through PairingServiceClientImpl, which tells the same
 * CallbackNotifier that this adapter registers listeners on.
 */
package com.sysalio.connected.sdk.internal.remoting.pairing;

import android.content.Context;

import com.sysalio.connected.sdk.internal.remoting.BaseAdapter;
import com.sysalio.connected.sdk.internal.remoting.ServiceConnectionClient;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.pairing.PairingAdapter;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifier;

import java.io.IOException;

/**
 * Pairs over the Etch pairing connection: sends the app's identifier and public key to the car,
 * whose answer reaches the listeners through {@link PairingServiceClientImpl}.
 */
public class PairingAdapterImpl extends BaseAdapter<EtchPairingInternal> implements PairingAdapter, ServiceConnectionClient {

    private final PairingConfiguration mPairingConfig;

    private final CallbackNotifier<PairingListener> mCallbackNotifier;

    /**
     * @param pairingConnection the pairing connection.
     * @param pairingConfig     the app's identifier and public key.
     * @param callbackNotifier  the notifier the {@link PairingServiceClientImpl} tells.
     * @param context           the application context.
     */
    public PairingAdapterImpl(EtchPairingInternal pairingConnection, PairingConfiguration pairingConfig,
                              CallbackNotifier<PairingListener> callbackNotifier, Context context) {
        // The connection is set at construction, so pair() and release() work without a later
        // setServiceConnection call.
        setServiceConnection(pairingConnection);
        mPairingConfig = pairingConfig;
        mCallbackNotifier = callbackNotifier;
    }

    /**
     * @throws IllegalStateException if the request can not be sent.
     */
    @Override
    public void pair() {
        // Registering before sending makes the connection count this adapter as a user while the
        // answer is pending; if the send fails, the registration stays until release().
        mServiceConnection.registerClient(this);
        try {
            mServiceConnection.getPairingServer().pair(mPairingConfig.getIdentifier(), mPairingConfig.getPublicKey());
        } catch (IOException e) {
            // Wrapped so that pair() declares no checked exception.
            throw new IllegalStateException("Pairing request failed", e);
        }
    }

    @Override
    public void release() {
        mServiceConnection.releaseClient(this);
    }

    @Override
    public void registerListener(PairingListener listener) {
        // Register before calling pair(), so the listener is already in place when the car's
        // answer arrives.
        mCallbackNotifier.register(listener);
    }

    @Override
    public void unregisterListener(PairingListener listener) {
        mCallbackNotifier.unregister(listener);
    }
}
