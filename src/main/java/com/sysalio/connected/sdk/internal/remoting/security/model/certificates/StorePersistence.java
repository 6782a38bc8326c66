package com.sysalio.connected.sdk.internal.remoting.security.model.certificates;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the bytes of a key store are kept.
 */
public interface StorePersistence {

    /**
     * Returns the stored bytes, or null if nothing is stored yet.
     */
    InputStream getInputStream();

    /**
     * Returns a stream that replaces the stored bytes, or null if the store can not be written.
     */
    OutputStream getOutputStream();

    /**
     * Deletes the stored bytes; true if nothing is stored afterwards.
     */
    boolean deleteStore();
}
