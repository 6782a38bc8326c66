/*
 * Extends IOException, so code that already handles I/O failures, such as the login loop, treats a
 * bad frame as a broken connection.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import java.io.IOException;

/**
 * A device manager message whose bytes or fields break the protocol.
 */
public class InvalidBinaryMessageFormatException extends IOException {

    public InvalidBinaryMessageFormatException(String message) {
        super(message);
    }
}
