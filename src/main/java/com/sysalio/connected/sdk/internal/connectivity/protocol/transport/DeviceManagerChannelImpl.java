/*
 * Frames messages onto a transport's streams. send writes one whole frame and flushes it. receive
 * first reads the fixed-size head to learn the payload length, then reads the rest, and hands the
 * frame to ConnectivityMessage.parse. open and close pass straight to the transport.
 */
package com.sysalio.connected.sdk.internal.connectivity.protocol.transport;

import com.sysalio.connected.sdk.internal.connectivity.protocol.ConnectivityMessage;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportService;
import com.sysalio.connected.sdk.internal.connectivity.transport.TransportServiceType;

import util.log.DebugLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sends and receives device manager messages as frames over a {@link TransportService}.
 */
public class DeviceManagerChannelImpl {

    private final TransportService mTransportService;

    public DeviceManagerChannelImpl(TransportService transportService) {
        mTransportService = transportService;
    }

    public void open() throws IOException {
        mTransportService.connect();
    }

    public void close() {
        mTransportService.close();
    }

    public TransportServiceType getTransportType() {
        return mTransportService.getType();
    }

    public void send(ConnectivityMessage message) throws IOException {
        DebugLogger.debug("send(%s)", message);
        OutputStream out = mTransportService.getOutputStream();
        out.write(message.getBytes());
        out.flush();
    }

    /**
     * Blocks until a whole frame has come.
     *
     * @throws IOException when the connection ends, or the frame is invalid.
     */
    public ConnectivityMessage receive() throws IOException {
        // DataInputStream adds no buffer, so a fresh one per call reads nothing beyond this frame,
        // and the next call starts at the next frame.
        DataInputStream in = new DataInputStream(mTransportService.getInputStream());
        byte[] head = new byte[ConnectivityMessage.START.length + ConnectivityMessage.HEADER_LENGTH];
        // readFully throws EOFException, an IOException, when the stream ends partway through a
        // frame.
        in.readFully(head);
        // The length sits after the two START bytes and the id byte, at index 3. Example: length 3
        // gives a 7 + 3 + 2 = 12-byte frame, so 5 more bytes are read.
        int length = ByteBuffer.wrap(head).getInt(ConnectivityMessage.START.length + 1);
        byte[] frame = Arrays.copyOf(head, head.length + length + ConnectivityMessage.START.length);
        in.readFully(frame, head.length, frame.length - head.length);
        ConnectivityMessage message = ConnectivityMessage.parse(frame);
        DebugLogger.debug("receive() -> %s", message);
        return message;
    }
}
