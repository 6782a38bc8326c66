package com.sysalio.connected.sdk.internal.connectivity.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A byte stream connection to the car.
 */
public interface TransportService {

    /**
     * Opens the connection; blocks until it is open.
     */
    void connect() throws IOException;

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    /**
     * Closes the connection, if open.
     */
    void close();

    TransportServiceType getType();
}
