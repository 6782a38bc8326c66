/*
 * Pins the binary framing of BtPairingRequestMessage and BtPairingResultMessage. getBytes builds a
 * frame, and ConnectivityMessage.parse turns a frame back into the matching message type. Bad
 * field values fail on serialising, and broken frames fail on parsing, both with
 * InvalidBinaryMessageFormatException. Expected frames are built by frame, so the header and
 * trailer layout is written down once.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ConnectivityMessageTest {

    private static final String MAC = "00:11:22:33:44:55";

    @Test
    public void btPairingMessagesAreFramedAndParsed() throws IOException {
        byte[] request = new BtPairingRequestMessage(MAC, "Car").getBytes();
        // The request's payload is the MAC and the name, each in UTF-8 and each followed by a NUL
        // byte, sent with message id 4.
        assertArrayEquals(frame(4, (MAC + "\0Car\0").getBytes("UTF-8")), request);
        BtPairingRequestMessage parsed = (BtPairingRequestMessage) ConnectivityMessage.parse(request);
        assertEquals(MAC, parsed.getHeadUnitMacAddress());
        // Parsing and then serialising gives back exactly the same bytes.
        assertArrayEquals(request, parsed.getBytes());

        byte[] result = new BtPairingResultMessage(BtPairingResultMessage.STATE_PAIRING_OK).getBytes();
        assertArrayEquals(frame(5, new byte[] {3}), result);
        assertEquals(3, ((BtPairingResultMessage) ConnectivityMessage.parse(result)).getState());
    }

    @Test
    public void invalidFieldsAndFramesAreRejected() throws IOException {
        // A MAC one digit short, an empty name and a state past STATE_ERROR are each refused by
        // getBytes.
        assertInvalid(new BtPairingRequestMessage("00:11:22:33:44:5", "Car"));
        assertInvalid(new BtPairingRequestMessage(MAC, ""));
        assertInvalid(new BtPairingResultMessage(BtPairingResultMessage.STATE_ERROR + 1));

        byte[] request = new BtPairingRequestMessage(MAC, "Car").getBytes();
        // Index 6 is the length byte: the 22-byte payload (17 MAC bytes, NUL, 3 name bytes, NUL)
        // now claims 23 bytes.
        request[6]++;
        assertUnparsable(request);
        // A result frame with two payload bytes, a request without NUL terminators, an unknown id
        // and a damaged trailer must all fail to parse.
        assertUnparsable(frame(5, new byte[] {3, 3}));
        assertUnparsable(frame(4, "no null".getBytes("UTF-8")));
        assertUnparsable(frame(9, new byte[0]));
        byte[] unclosed = frame(5, new byte[] {3});
        unclosed[unclosed.length - 1] = 0;
        assertUnparsable(unclosed);
    }

    /**
     * Layout: two marker bytes, the id, three zero bytes, then one length byte, the payload and
     * the same two marker bytes. Only the low byte of the length is written, so payloads here must
     * stay under 256 bytes.
     */
    private static byte[] frame(int id, byte[] payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) id, 0, 0, 0, (byte) payload.length});
        out.write(payload);
        out.write(new byte[] {(byte) 0xCA, (byte) 0xFE});
        return out.toByteArray();
    }

    /**
     * Passes only when getBytes throws InvalidBinaryMessageFormatException.
     */
    private static void assertInvalid(ConnectivityMessage message) {
        try {
            message.getBytes();
            fail("serialised " + message);
        } catch (InvalidBinaryMessageFormatException expected) {
        }
    }

    private static void assertUnparsable(byte[] frame) {
        try {
            ConnectivityMessage.parse(frame);
            fail("parsed a broken frame");
        } catch (InvalidBinaryMessageFormatException expected) {
        }
    }
}
