/*
 * Handles the car's pairing callbacks. A started session id is added to the configuration's
 * session store. A completed session is removed before the listeners get the key store password
 * and bytes. An aborted session is left in the store, and the listeners get the parsed reason and
 * the id.
 */
package com.sysalio.connected.sdk.internal.remoting.pairing;

import com.sysalio.etch.pairing.PairingServiceClient;
import com.sysalio.connected.sdk.internal.remoting.security.exceptions.PersistSessionException;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;
import com.sysalio.connected.sdk.util.notifier.CallbackNotifier;

import util.log.DebugLogger;

/**
 * Receives the car's pairing calls: keeps the open sessions in the session store and tells the
 * {@link PairingListener}s how the pairing ended.
 */
public class PairingServiceClientImpl implements PairingServiceClient {

    private final PairingConfiguration mPairingConfig;

    private final CallbackNotifier<PairingListener> mCallbackNotifier;

    public PairingServiceClientImpl(PairingConfiguration pairingConfig, CallbackNotifier<PairingListener> callbackNotifier) {
        mPairingConfig = pairingConfig;
        mCallbackNotifier = callbackNotifier;
    }

    @Override
    public void pairingStarted(String sessionId) {
        try {
            mPairingConfig.getSessionStore().addSession(sessionId);
        } catch (PersistSessionException e) {
            // A store failure is only logged; the pairing goes on without the session being
            // tracked.
            DebugLogger.error(e);
        }
    }

    @Override
    public void pairingCompleted(String sessionId, final String keystorePassword, final byte[] keystoreData) {
        try {
            mPairingConfig.getSessionStore().removeSession(sessionId);
        } catch (PersistSessionException e) {
            // Only logged, so the listeners below are told of the completion even when removal
            // failed.
            DebugLogger.error(e);
        }
        mCallbackNotifier.notifyListeners(listener -> listener.onCompleted(keystorePassword, keystoreData));
    }

    /**
     * The session stays in the store; the listener decides whether to remove it.
     */
    @Override
    public void pairingAborted(final String sessionId, String reason) {
        // valueOf needs the exact constant name, such as USER_REJECTION; any other string throws
        // IllegalArgumentException and no listener is called.
        final PairingCancellationReason cancellationReason = PairingCancellationReason.valueOf(reason);
        mCallbackNotifier.notifyListeners(listener -> listener.onAborted(cancellationReason, sessionId));
    }
}
