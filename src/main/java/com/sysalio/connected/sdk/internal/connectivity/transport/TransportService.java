/*
 * Holds the socket and streams that a subclass's connect registers through setSocket, and closes
 * them once: close clears the socket and then calls onClosed.
 */
package com.sysalio.connected.sdk.internal.connectivity.transport;

import util.log.DebugLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A byte stream connection to the car, over the streams of the socket that {@link #connect()}
 * opened.
 */
public abstract class TransportService {

    private Closeable mSocket;
    private InputStream mInputStream;
    private OutputStream mOutputStream;

    /**
     * Opens the connection; blocks until it is open.
     */
    public abstract void connect() throws IOException;

    /**
     * Null until connect has succeeded.
     */
    public InputStream getInputStream() throws IOException {
        return mInputStream;
    }

    public OutputStream getOutputStream() throws IOException {
        return mOutputStream;
    }

    /**
     * Closes the connection, if open.
     */
    public void close() {
        // The socket is cleared even if its close throws, so a second close does nothing and
        // onClosed runs once per opened connection. A close failure is only logged.
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                DebugLogger.warn(e);
            }
            mSocket = null;
            onClosed();
        }
    }

    public abstract TransportServiceType getType();

    /**
     * Takes the socket that connect() opened, with its streams.
     */
    protected void setSocket(Closeable socket, InputStream inputStream, OutputStream outputStream) {
        mSocket = socket;
        mInputStream = inputStream;
        mOutputStream = outputStream;
    }

    /**
     * Called when an open connection is closed.
     */
    protected void onClosed() {
    }
}
