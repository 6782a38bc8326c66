/*
 * Created only by ConnectivityMessage.parse, because the constructor is package-private; parse
 * decodes the fields from the payload. Callers read the result and, on success, the VIN and Wi-Fi
 * credentials.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol;

import java.util.Arrays;

/**
 * The car's answer to the login, received only: a result byte, then the car's VIN, Wi-Fi SSID and
 * Wi-Fi password, each null-terminated.
 */
public class LoginResponseMessage extends ConnectivityMessage {

    public static final byte ID = 2;

    public static final byte RESULT_OK = 0;
    /** The head unit offers no A4A service. */
    public static final byte RESULT_NOT_A4A_CAPABLE = 1;
    /** The head unit serves its maximum of touch command devices. */
    public static final byte RESULT_TOO_MANY_TC_DEVICES = 2;

    private final byte mResult;
    private final String mVin;
    private final String mSsid;
    private final String mPassword;

    LoginResponseMessage(byte result, String vin, String ssid, String password) {
        mResult = result;
        mVin = vin;
        mSsid = ssid;
        mPassword = password;
    }

    public byte getResult() {
        return mResult;
    }

    public String getVin() {
        return mVin;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getPassword() {
        return mPassword;
    }

    @Override
    protected byte[] getMessageDataBytes() {
        // Slices the payload back out of the received frame, from index 7 up to two bytes before
        // the end; a 12-byte frame yields bytes 7 to 9. Relies on mMessageBytes, which parse
        // always sets.
        return Arrays.copyOfRange(mMessageBytes, START.length + HEADER_LENGTH, mMessageBytes.length - START.length);
    }

    @Override
    protected byte getMessageIdByte() {
        return ID;
    }

    @Override
    public String toString() {
        // The password is left out, and the channel logs this string.
        return ID + " | Login response | result: " + mResult + " | VIN: " + mVin + " | SSID: " + mSsid;
    }
}
