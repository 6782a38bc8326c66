package com.sysalio.etch.pairing;

import org.apache.etch.util.Resources;

/**
 * A stand-in for the Etch binding of the car's pairing service (not served here): creates the
 * phone's side of a pairing connection.
 */
public final class PairingServiceHelper {

    /**
     * Creates the phone's implementation of the calls the car makes.
     */
    public interface PairingServiceClientFactory {
        PairingServiceClient newPairingServiceClient(RemotePairingServer server) throws Exception;
    }

    private PairingServiceHelper() {
    }

    /**
     * A connection to the pairing service at the URI, not yet started.
     */
    public static RemotePairingServer newServer(String uri, Resources resources, PairingServiceClientFactory factory)
            throws Exception {
        return new RemotePairingServer(uri, resources, factory);
    }
}
