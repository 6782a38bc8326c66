package com.sysalio.connected.sdk.internal.connectivity.protocol;

import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents the basics of a "BT pairing result" message.
 */
public class BtPairingResultMessage extends ConnectivityMessage {

    /**
     * None of the other values fits.
     */
    public final static int STATE_UNDEFINED = 0;
    /**
     * The user declined the pairing.
     */
    public final static int STATE_USER_DECLINED = 1;
    /**
     * Request sent.
     */
    public final static int STATE_REQUEST_SENT = 2;
    /**
     * Pairing ok.
     */
    public final static int STATE_PAIRING_OK = 3;
    /**
     * BT connected.
     */
    public final static int STATE_CONNECTED = 4;
    /**
     * Something went wrong during pairing.
     */
    public final static int STATE_ERROR = 5;
    private final String mName = "BT pairing result";
    private byte mState;
    /**
     * The payload is a single byte holding the state.
     */
    public static final int RESPONSE_MESSAGE_LENGTH = 1;

    /**
     * Creates a message for a given pairingState. Use STATE_* static members of this class to
     * specify which state this message represents.
     */
    public BtPairingResultMessage(int pairingState) {
        // The int is narrowed to a byte: 0 to 127 keep their value, but 256 becomes 0 and 255
        // becomes -1.
        mState = (byte) pairingState;
    }

    /**
     * @return The pairing state of this message.
     */
    public byte getState() {
        return mState;
    }

    @Override
    protected byte[] getMessageDataBytes() throws InvalidBinaryMessageFormatException {
        // States above STATE_ERROR are rejected before any bytes are written.
        if (mState > STATE_ERROR) {
            throw new InvalidBinaryMessageFormatException("Invalid state: " + mState);
        }
        byte[] bytes = new byte[]{};
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            dos.writeByte(mState);
            dos.close();
            bytes = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
            // On an IOException an empty payload is returned.
            Timber.w(e);
        }

        return bytes;
    }

    @Override
    protected byte getMessageIdByte() {
        return 5;
    }

    @Override
    public String toString() {
        // Values outside the STATE_* constants keep the text "UNDEFINED" and are logged.
        String state = "UNDEFINED";
        switch (mState) {
            case STATE_UNDEFINED:
                state = "STATE_UNDEFINED";
                break;
            case STATE_USER_DECLINED:
                state = "User declined";
                break;
            case STATE_REQUEST_SENT:
                state = "BT pairing request sent";
                break;
            case STATE_PAIRING_OK:
                state = "Pairing ok";
                break;
            case STATE_CONNECTED:
                state = "BT connected";
                break;
            case STATE_ERROR:
                state = "Error";
                break;
            default:
                Timber.d("invalid State");
                break;
        }
        return getMessageIdByte() + " | " + mName + " | State: (" + mState + ") "
                + state;
    }
}
