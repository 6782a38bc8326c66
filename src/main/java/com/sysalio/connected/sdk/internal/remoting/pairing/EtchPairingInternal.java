/*
 * An EtchServiceConnection that also keeps its remote typed as RemotePairingServer, so adapters
 * can call pair() on it. The same object is passed to the parent as its remote.
 */
package com.sysalio.connected.sdk.internal.remoting.pairing;

import com.sysalio.etch.pairing.RemotePairingServer;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.ConnectionStateNotifier;
import com.sysalio.connected.sdk.internal.remoting.EtchServiceConnection;

/**
 * The Etch connection to the car's pairing service.
 */
public class EtchPairingInternal extends EtchServiceConnection {

    private final RemotePairingServer mPairingServer;

    public EtchPairingInternal(ConnectionStateNotifier connectionStateNotifier, RemotePairingServer pairingServer) {
        super(connectionStateNotifier, pairingServer);
        mPairingServer = pairingServer;
    }

    /**
     * The car's pairing service, to call over this connection.
     */
    public RemotePairingServer getPairingServer() {
        return mPairingServer;
    }
}
