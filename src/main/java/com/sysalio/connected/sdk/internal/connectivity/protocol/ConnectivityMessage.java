/*
 * Models the framed messages exchanged with the car's device manager. Subclasses supply an id byte
 * and payload bytes, and getBytes wraps them in a frame; parse does the reverse, checking the
 * frame and choosing the subclass by id. A received message also keeps its raw frame, which a
 * receive-only subclass uses to give back its payload.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.internal.connectivity.protocol.util.BinaryProtocol;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A message of the device manager protocol. Its frame: {@link #START}, the message id byte, the
 * payload length as a 4-byte big-endian int, the payload, and {@link #START} again.
 */
public abstract class ConnectivityMessage {

    public static final byte[] START = {(byte) 0xCA, (byte) 0xFE};

    /**
     * The message id and the payload length.
     */
    public static final int HEADER_LENGTH = 5;

    /**
     * The whole frame of a received message; null for one made here to be sent.
     */
    protected byte[] mMessageBytes;

    protected abstract byte[] getMessageDataBytes() throws InvalidBinaryMessageFormatException;

    protected abstract byte getMessageIdByte();

    /**
     * @return the message's frame.
     */
    public byte[] getBytes() throws InvalidBinaryMessageFormatException {
        // Example: a 3-byte payload gives a 2 + 1 + 4 + 3 + 2 = 12-byte frame. ByteBuffer writes
        // the int big-endian by default.
        byte[] data = getMessageDataBytes();
        return ByteBuffer.allocate(2 * START.length + HEADER_LENGTH + data.length).put(START)
                .put(getMessageIdByte()).putInt(data.length).put(data).put(START).array();
    }

    /**
     * Reads a received frame: a login response, a BT pairing request or a BT pairing result.
     *
     * @throws InvalidBinaryMessageFormatException for a frame without its START bytes, with a
     *                                             length other than its header gives, or of
     *                                             another message id.
     */
    public static ConnectivityMessage parse(byte[] frame) throws InvalidBinaryMessageFormatException {
        // end is the index where the closing START begins. A frame needs at least 9 bytes (two
        // START pairs plus the header), so end must be at least 7; an empty frame gives end -2 and
        // is rejected.
        int end = frame.length - START.length;
        if (end < START.length + HEADER_LENGTH || !Arrays.equals(START, Arrays.copyOf(frame, START.length))
                || !Arrays.equals(START, Arrays.copyOfRange(frame, end, frame.length))) {
            throw new InvalidBinaryMessageFormatException("No frame: " + Arrays.toString(frame));
        }
        // The buffer's positions index the whole frame array, with position 2 and limit end. The
        // string reader relies on this when it slices buffer.array().
        ByteBuffer payload = ByteBuffer.wrap(frame, START.length, end - START.length);
        byte id = payload.get();
        int length = payload.getInt();
        // After the id and the length are read, remaining is end minus 7. So a length field that
        // disagrees with the bytes between the two START markers is rejected here.
        if (length != payload.remaining()) {
            throw new InvalidBinaryMessageFormatException("Invalid payload length: " + length);
        }
        ConnectivityMessage message;
        switch (id) {
            case LoginResponseMessage.ID:
                message = new LoginResponseMessage(payload.get(), BinaryProtocol.getStringFromNullTerminatedBytes(payload),
                        BinaryProtocol.getStringFromNullTerminatedBytes(payload),
                        BinaryProtocol.getStringFromNullTerminatedBytes(payload));
                break;
            case 4:
                message = new BtPairingRequestMessage(BinaryProtocol.getStringFromNullTerminatedBytes(payload),
                        BinaryProtocol.getStringFromNullTerminatedBytes(payload));
                break;
            case 5:
                if (length != BtPairingResultMessage.RESPONSE_MESSAGE_LENGTH) {
                    throw new InvalidBinaryMessageFormatException("Invalid BT pairing result length: " + length);
                }
                message = new BtPairingResultMessage(payload.get());
                break;
            default:
                throw new InvalidBinaryMessageFormatException("Unknown message id: " + id);
        }
        // Set after construction so that a subclass can slice its payload out of the frame later.
        message.mMessageBytes = frame;
        return message;
    }
}
