/*
 * The adapter contract for pairing: register listeners, call pair, receive the result through the
 * listeners, then call release to end this adapter's use of the connection.
 */
package com.sysalio.connected.sdk.remoting.pairing;

import com.sysalio.connected.sdk.remoting.Adapter;

/**
 * Asks the car for a client certificate over the pairing connection.
 */
public interface PairingAdapter extends Adapter {

    /**
     * Starts a pairing; the registered listeners receive its result.
     */
    void pair();

    /**
     * Ends this adapter's use of the pairing connection.
     */
    void release();

    void registerListener(PairingListener listener);

    void unregisterListener(PairingListener listener);
}
