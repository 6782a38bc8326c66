/*
 * Converts between Java strings and the protocol's null-terminated form, for both writing and
 * parsing messages.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol.util;

import com.sysalio.connected.sdk.internal.connectivity.protocol.InvalidBinaryMessageFormatException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The protocol's strings: UTF-8 bytes ended by a null byte.
 */
public final class BinaryProtocol {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private BinaryProtocol() {
    }

    public static byte[] getNullTerminatedBytesFromString(String value) {
        byte[] bytes = value.getBytes(UTF_8);
        // copyOf pads the one extra byte with zero: "ab" becomes three bytes, the last one zero,
        // and "" becomes a single zero byte.
        return Arrays.copyOf(bytes, bytes.length + 1);
    }

    /**
     * Reads a string up to its null byte and leaves the buffer behind that byte.
     *
     * @throws InvalidBinaryMessageFormatException when the buffer ends before a null byte.
     */
    public static String getStringFromNullTerminatedBytes(ByteBuffer buffer) throws InvalidBinaryMessageFormatException {
        int start = buffer.position();
        while (buffer.hasRemaining()) {
            if (buffer.get() == 0) {
                // Positions are indices into the whole backing array, so this works only for
                // array-backed buffers with no array offset, such as those ByteBuffer.wrap makes.
                // The null byte itself is left out of the string.
                return new String(buffer.array(), start, buffer.position() - 1 - start, UTF_8);
            }
        }
        throw new InvalidBinaryMessageFormatException("String without terminating null byte");
    }
}
