package org.apache.etch.bindings.java.transport;

/**
 * A stand-in for Apache Etch's data transport observer (Etch is not served here): told of each
 * packet a connection sends or receives, with its length in bytes.
 */
public interface OnDataTransportObserver {

    void onDataSent(int length);

    void onDataReceived(int length);
}
