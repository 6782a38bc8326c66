package com.sysalio.etch.pairing;

import org.apache.etch.bindings.java.support.RemoteBase;
import org.apache.etch.util.Resources;

import java.io.IOException;

/**
 * A stand-in for the Etch binding of the car's pairing service (not served here): the phone's side
 * of the connection. {@link #pair} sends {"pair", identifier, public key}; the car's messages
 * {"pairingStarted", session}, {"pairingCompleted", session, password, key store} and
 * {"pairingAborted", session, reason} are handed to the {@link PairingServiceClient}.
 */
public class RemotePairingServer extends RemoteBase {

    /**
     * The name of the service in the handshake.
     */
    public static final String SERVICE = "pairing";

    private static final int IDL_VERSION = 1;

    private final PairingServiceClient client;

    RemotePairingServer(String uri, Resources resources, PairingServiceHelper.PairingServiceClientFactory factory)
            throws Exception {
        super(uri, resources, SERVICE, IDL_VERSION);
        client = factory.newPairingServiceClient(this);
    }

    /**
     * Asks the car for a client key store for the app with this identifier and public key.
     */
    public void pair(String identifier, byte[] publicKey) throws IOException {
        _send("pair", identifier, publicKey);
    }

    @Override
    protected void _dispatch(String name, Object[] arguments) {
        switch (name) {
            case "pairingStarted":
                client.pairingStarted((String) arguments[0]);
                break;
            case "pairingCompleted":
                client.pairingCompleted((String) arguments[0], (String) arguments[1], (byte[]) arguments[2]);
                break;
            case "pairingAborted":
                client.pairingAborted((String) arguments[0], (String) arguments[1]);
                break;
            default:
                break;
        }
    }
}
