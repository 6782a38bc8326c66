package org.apache.etch.bindings.java.support;

import org.apache.etch.bindings.java.transport.CustomTlsConnection;
import org.apache.etch.util.Resources;

import java.io.IOException;
import java.util.Arrays;

/**
 * A stand-in for Apache Etch's RemoteBase (Etch is not served here): the client side of a
 * connection to one service. {@link #_startAndWaitUp} connects (see {@link CustomTlsConnection})
 * and does the service handshake: it sends {"hello", service, IDL version of this side} and waits
 * for {"welcome", IDL version of the server} or {"refused", why}. Afterwards messages go one way as
 * {name, arguments...}; those the server sends are handed to {@link #_dispatch} on a reader thread.
 */
public class RemoteBase {

    private final String uri;
    private final Resources resources;
    private final String service;
    private final int idlVersion;

    private volatile CustomTlsConnection connection;
    private Thread reader;
    private int remoteIdlVersion;

    public RemoteBase(String uri, Resources resources, String service, int idlVersion) {
        this.uri = uri;
        this.resources = resources;
        this.service = service;
        this.idlVersion = idlVersion;
    }

    /**
     * Connects and does the service handshake, each within maxDelay milliseconds.
     */
    public void _startAndWaitUp(int maxDelay) throws Exception {
        CustomTlsConnection started = CustomTlsConnection.connect(uri, resources, maxDelay);
        try {
            started.send("hello", service, idlVersion);
            Object[] answer = started.receive();
            if (!"welcome".equals(answer[0])) {
                throw new IOException(service + " refused: " + answer[1]);
            }
            remoteIdlVersion = (Integer) answer[1];
            started.setTimeout(0);
        } catch (Exception e) {
            started.close();
            throw e;
        }
        connection = started;
        reader = new Thread(() -> read(started), service);
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Closes the connection and waits up to maxDelay milliseconds for its reader to end.
     */
    public void _stopAndWaitDown(int maxDelay) throws Exception {
        CustomTlsConnection stopped = connection;
        connection = null;
        if (stopped != null) {
            stopped.close();
            reader.join(maxDelay);
        }
    }

    /**
     * The IDL version the server answered the last handshake with.
     */
    public int _getRemoteIdlVersion() {
        return remoteIdlVersion;
    }

    /**
     * Sends the message {name, arguments...} to the server.
     */
    protected void _send(Object... message) throws IOException {
        CustomTlsConnection current = connection;
        if (current == null) {
            throw new IOException(service + " is not connected");
        }
        current.send(message);
    }

    /**
     * Handles a message the server sent; the binding of the service overrides it.
     */
    protected void _dispatch(String name, Object[] arguments) {
    }

    private void read(CustomTlsConnection from) {
        try {
            while (true) {
                Object[] message = from.receive();
                _dispatch((String) message[0], Arrays.copyOfRange(message, 1, message.length));
            }
        } catch (IOException e) {
            // closed
        }
    }
}
