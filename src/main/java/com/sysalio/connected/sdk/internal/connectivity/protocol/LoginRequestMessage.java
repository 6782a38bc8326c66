/*
 * Builds the login frame, with id 1, that the phone sends first. Its payload is the three strings
 * in order, each written as UTF-8 bytes followed by a null byte.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import com.sysalio.connected.sdk.internal.connectivity.protocol.util.BinaryProtocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The phone's device manager login: its installation id, its device id (empty when it has none)
 * and the name of its device capability, each null-terminated.
 */
public class LoginRequestMessage extends ConnectivityMessage {

    public static final byte ID = 1;

    private final String mInstallationId;
    private final String mDeviceId;
    private final String mDeviceCapability;

    /**
     * @param deviceId the device id, or null.
     */
    public LoginRequestMessage(String installationId, String deviceId, String deviceCapability) {
        mInstallationId = installationId;
        // A missing device id becomes the empty string, which encodes as a lone null byte, so the
        // car still finds three fields.
        mDeviceId = deviceId != null ? deviceId : "";
        mDeviceCapability = deviceCapability;
    }

    @Override
    protected byte[] getMessageDataBytes() {
        // Example: installation "ab", no device id and capability "X" give 3 + 1 + 2 = 6 payload
        // bytes, and so a 15-byte frame.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            bytes.write(BinaryProtocol.getNullTerminatedBytesFromString(mInstallationId));
            bytes.write(BinaryProtocol.getNullTerminatedBytesFromString(mDeviceId));
            bytes.write(BinaryProtocol.getNullTerminatedBytesFromString(mDeviceCapability));
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    @Override
    protected byte getMessageIdByte() {
        return ID;
    }

    @Override
    public String toString() {
        // This string is what the channel logs on send.
        return ID + " | Login request | installation: " + mInstallationId + " | device: " + mDeviceId
                + " | capability: " + mDeviceCapability;
    }
}
