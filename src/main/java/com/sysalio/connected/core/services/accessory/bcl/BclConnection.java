/*
 * Implements BCL framing over a BtAccessorySocket that is already connected. init must be called
 * first: it creates the input stream that readFrame uses and performs the start exchange.
 * BtServiceWorkerThread then calls readFrame in a loop until it returns FRAME_STOP.
 */
package com.sysalio.connected.core.services.accessory.bcl;

import android.content.Context;

import com.sysalio.connected.core.services.accessory.BtAccessorySocket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A BCL connection to the head unit over the accessory socket. Each frame is a type byte, the
 * payload's length (unsigned short) and the payload. The phone opens the connection with a
 * {@link #FRAME_START} frame whose payload is its brand (modified UTF-8, as
 * {@link DataOutputStream#writeUTF}) and its receive buffer size (int); the head unit answers with
 * a START frame of its own. A {@link #FRAME_STOP} frame ends the connection.
 */
public class BclConnection {

	public static final int FRAME_START = 1;
	public static final int FRAME_STOP = 2;

	private final BtAccessorySocket mSocket;
	private final String mBrand;
	private final int mBufferSize;

	/**
	 * Set by init; readFrame reads from it, so init must run first.
	 */
	private DataInputStream mIn;

	/**
	 * @param context
	 *            not needed by the BCL transport
	 * @param reserved
	 *            not needed by the BCL transport; the legacy handshake passes null
	 * @param brand
	 *            the brand sent in the start frame
	 * @param bufferSize
	 *            the receive buffer size sent in the start frame
	 */
	public BclConnection(Context context, BtAccessorySocket socket, Object reserved, String brand,
			int bufferSize) {
		mSocket = socket;
		mBrand = brand;
		mBufferSize = bufferSize;
	}

	/**
	 * The BCL handshake: sends the start frame and reads the head unit's answer.
	 *
	 * @return true if the head unit answered with a start frame
	 * @throws IOException
	 *             if the socket fails or the head unit closes it
	 */
	public boolean init() throws IOException {
		mIn = new DataInputStream(mSocket.getInputStream());
		// The payload is built in memory first because the header needs its length before the
		// payload bytes. For example, a brand of eight ASCII characters takes 2 + 8 bytes in UTF
		// form, plus 4 for the int, giving a length of 14.
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream payloadOut = new DataOutputStream(payload);
		payloadOut.writeUTF(mBrand);
		payloadOut.writeInt(mBufferSize);

		DataOutputStream out = new DataOutputStream(mSocket.getOutputStream());
		out.writeByte(FRAME_START);
		// The header is three bytes: the type, then the payload length as two big-endian bytes.
		out.writeShort(payload.size());
		out.write(payload.toByteArray());
		out.flush();
		// Any other frame type in the answer makes init return false. An end of stream instead
		// throws EOFException from readFrame.
		return readFrame() == FRAME_START;
	}

	/**
	 * Reads the next frame of the head unit; blocks until it has arrived.
	 *
	 * @return the frame's type; its payload is read and dropped
	 */
	public int readFrame() throws IOException {
		int type = mIn.readUnsignedByte();
		// The length is read as an unsigned short, from 0 to 65535. readFully consumes exactly
		// that many bytes, so the next read starts on a frame boundary. For example, the bytes 02
		// 00 00 are a stop frame with an empty payload.
		mIn.readFully(new byte[mIn.readUnsignedShort()]);
		return type;
	}
}
