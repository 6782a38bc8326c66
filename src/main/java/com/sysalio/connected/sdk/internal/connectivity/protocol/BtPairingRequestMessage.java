/*
 * Models the pairing request message with id 4, carrying a head unit MAC address and a friendly
 * name; its payload is either built from those two fields or, when the inherited mMessageBytes is
 * already set, cut out of those raw bytes.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.internal.connectivity.protocol.util.BinaryProtocol;

import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Represents the basics of a "BT pairing request" message.
 */
public class BtPairingRequestMessage extends ConnectivityMessage {
    private final String mName = "BT pairing request";
    private String mHeadUnitMacAddress;
    private String mFriendlyName;
    /**
     * 17 is the length of a colon-separated MAC such as AA:BB:CC:DD:EE:FF.
     */
    public static final int MAC_ADDRESS_MINIMUM_LENGTH = 17;
    public static final int FRIENDLY_NAME_MINIMUM_LENGTH = 1;

    /**
     * Creates a message pointing to the given device.
     *
     * @param headUnitMacAddress The MAC address of the current HU.
     * @param friendlyName Friendly name of vehicle
     */
    public BtPairingRequestMessage(String headUnitMacAddress, String friendlyName) {
        mHeadUnitMacAddress = headUnitMacAddress;
        mFriendlyName = friendlyName;
    }

    public void setHeadUnitMacAddress(String headUnitMacAddress) {
        mHeadUnitMacAddress = headUnitMacAddress;
    }

    public String getHeadUnitMacAddress() {
        return mHeadUnitMacAddress;
    }

    public void setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    @Override
    protected byte[] getMessageDataBytes() throws InvalidBinaryMessageFormatException {
        // Once raw bytes are present, the fields and their setters no longer affect the payload
        // returned here.
        if (mMessageBytes == null) {
            // A MAC shorter than 17 characters or a null or empty name fails here, before any
            // bytes are written.
            if (mHeadUnitMacAddress == null || mHeadUnitMacAddress.isEmpty() || mHeadUnitMacAddress.length() < MAC_ADDRESS_MINIMUM_LENGTH) {
                throw new InvalidBinaryMessageFormatException("Invalid MAC address: " + mHeadUnitMacAddress);
            }
            if (mFriendlyName == null || mFriendlyName.isEmpty() || mFriendlyName.length() < FRIENDLY_NAME_MINIMUM_LENGTH) {
                throw new InvalidBinaryMessageFormatException("Invalid FriendlyName: " + mFriendlyName);
            }
            byte[] bytes = new byte[]{};
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                // Payload layout is the MAC as a null-terminated string followed by the friendly
                // name as a null-terminated string, with no length prefixes.
                dos.write(BinaryProtocol.getNullTerminatedBytesFromString(mHeadUnitMacAddress));
                dos.write(BinaryProtocol.getNullTerminatedBytesFromString(mFriendlyName));

                dos.close();
                bytes = baos.toByteArray();
                baos.close();
            } catch (IOException e) {
                // On a write error the empty array set above is returned, never partial data.
                Timber.w(e);
            }
            return bytes;
        } else {
            // skip the leading start bytes and the header bytes
            int startIndex = ConnectivityMessage.START.length + ConnectivityMessage.HEADER_LENGTH;
            // skip the trailing bytes
            int endIndex = mMessageBytes.length - ConnectivityMessage.START.length;
            // copyOfRange excludes endIndex, so the result holds only the bytes between the header
            // and the trailing START-length bytes.
            return Arrays.copyOfRange(mMessageBytes, startIndex, endIndex);
        }
    }

    @Override
    protected byte getMessageIdByte() {
        return 4;
    }

    @Override
    public String toString() {
        return getMessageIdByte() + " | " + mName + " | MAC Address: " + mHeadUnitMacAddress + " | FriendlyName: " + mFriendlyName;
    }
}
