/*
 * Compares the compiled-in IDL version with the version the RemoteBase reports for the car, using
 * the same remote the provider built with SDK_IDL_VERSION.
 */
package com.sysalio.connected.sdk.internal.remoting;

import org.apache.etch.bindings.java.support.RemoteBase;

/**
 * The adapter of every Etch service connection: compares the IDL version the SDK was built with to
 * the one the car's service answered the handshake with.
 */
public class EtchVersionAdapter extends BaseAdapter<EtchServiceConnection> {

    /**
     * The IDL version of the car's services that this SDK was built with.
     */
    public static final int SDK_IDL_VERSION = 1;

    private final RemoteBase mRemoteServer;

    public EtchVersionAdapter(RemoteBase remoteServer) {
        mRemoteServer = remoteServer;
    }

    /**
     * Negative if the SDK's IDL version is lower than the car's, 0 if they are identical, positive
     * if the SDK's is higher.
     */
    public int compareSdkToCarIdlVersion() {
        // With SDK_IDL_VERSION 1, a car reporting 2 gives a negative result, a car reporting 1
        // gives 0, and a car reporting 0 gives a positive result.
        return Integer.compare(SDK_IDL_VERSION, mRemoteServer._getRemoteIdlVersion());
    }
}
