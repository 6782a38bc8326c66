package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.util.ContextWrapper;

/**
 * Factory for pairing handlers, reached through the shared Companion constant; createInstance
 * returns a new BtPairingHandlerProviderImpl on each call, and the private Companion constructor
 * leaves that constant as the only Companion instance.
 */
public interface BtPairingHandlerProvider {

    /**
     * The shared companion instance.
     */
    Companion Companion = new Companion();

    /**
     * Creates a new BtPairingHandler instance
     */
    BtPairingHandler createBtPairingHandler(ContextWrapper contextWrapper, PairingBroadcastReceiver pairingBroadcastReceiver, InternalConnectionEventNotifier internalConnectionEventNotifier);

    public static final class Companion {

        private Companion() {
        }

        public final BtPairingHandlerProvider createInstance() {
            return new BtPairingHandlerProviderImpl();
        }
    }

}
