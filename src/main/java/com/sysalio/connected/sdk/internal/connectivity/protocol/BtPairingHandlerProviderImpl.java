/*
 * Builds BtPairingHandlerImpl instances for the provider interface. Each of the three arguments is
 * checked with Kotlin's Intrinsics, which throws on null before any handler is built, and every
 * call creates a new handler with its own new BtAdapterWrapper.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.util.BtAdapterWrapper;
import com.sysalio.connected.sdk.util.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

final class BtPairingHandlerProviderImpl implements BtPairingHandlerProvider {

    @Override
    public BtPairingHandler createBtPairingHandler(ContextWrapper contextWrapper, PairingBroadcastReceiver pairingBroadcastReceiver, InternalConnectionEventNotifier internalConnectionEventNotifier) {
        Intrinsics.checkParameterIsNotNull(contextWrapper, "context");
        Intrinsics.checkParameterIsNotNull(pairingBroadcastReceiver, "pairingBroadcastReceiver");
        Intrinsics.checkParameterIsNotNull(internalConnectionEventNotifier, "internalConnectionEventNotifier");
        return new BtPairingHandlerImpl(contextWrapper, pairingBroadcastReceiver, new BtAdapterWrapper(), internalConnectionEventNotifier);
    }
}
