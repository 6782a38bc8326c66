package carstandin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Part of the car (head unit) stand-in: the device manager login server. It listens over TLS with
 * the car's identity on 127.0.0.1, reads each phone's login frame (START 0xCA 0xFE, id 1, payload
 * length, installation id, device id and capability as null-terminated strings, START) and answers
 * with a login response frame (id 2: result 0, then the VIN, Wi-Fi SSID and Wi-Fi password it was
 * started with, null-terminated). It keeps each connection open until the phone or stop() closes it.
 * It answers the same way over a phone's Bluetooth (RFCOMM) link, see {@link #serveBluetooth}, and
 * asks the logged-in phone to pair with the head unit's Bluetooth, see {@link #requestBtPairing}.
 */
public class DeviceManagerServer {

    private static final int START = 0xCAFE;
    private static final int LOGIN_REQUEST = 1;
    private static final int LOGIN_RESPONSE = 2;
    private static final int BT_PAIRING_REQUEST = 4;
    private static final int BT_PAIRING_RESULT = 5;

    private final String mVin;
    private final String mSsid;
    private final String mPassword;
    private final List<Closeable> mClients = new ArrayList<>();
    private final BlockingQueue<Integer> mBtPairingResults = new LinkedBlockingQueue<>();
    /** The connection of the phone that logged in last. */
    private volatile DataOutputStream mLoggedInPhone;
    private ServerSocket mServerSocket;

    public DeviceManagerServer(String vin, String ssid, String password) {
        mVin = vin;
        mSsid = ssid;
        mPassword = password;
    }

    /**
     * @param port the port, 0 for any free one.
     * @return the port it listens on.
     */
    public synchronized int start(int port) throws Exception {
        mServerSocket = CarIdentity.serverSocketFactory().createServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        final ServerSocket serverSocket = mServerSocket;
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = serverSocket.accept();
                    synchronized (this) {
                        mClients.add(client);
                    }
                    new Thread(() -> serve(client), "DeviceManagerServer client").start();
                }
            } catch (IOException e) {
                System.out.println("DeviceManagerServer: stopped listening");
            }
        }, "DeviceManagerServer").start();
        return serverSocket.getLocalPort();
    }

    /**
     * Answers the logins a phone sends over its Bluetooth link until the link or stop() ends it.
     * The streams are the link's far end; under Robolectric, ShadowBluetoothSocket's output stream
     * sink and input stream feeder.
     */
    public synchronized void serveBluetooth(InputStream fromPhone, OutputStream toPhone) {
        mClients.add(toPhone);
        new Thread(() -> {
            try {
                serve(fromPhone, toPhone);
            } catch (IOException e) {
                System.out.println("DeviceManagerServer: Bluetooth link ended: " + e);
            }
        }, "DeviceManagerServer Bluetooth").start();
    }

    /**
     * Sends the phone that logged in last a BT pairing request (id 4: the head unit's MAC address
     * and name, null-terminated), then waits up to 30 seconds for the phone's BT pairing result
     * (id 5), prints it and returns its state (BtPairingResultMessage.STATE_*), null if none came.
     */
    public Integer requestBtPairing(String macAddress, String name) throws IOException, InterruptedException {
        mBtPairingResults.clear();
        send(mLoggedInPhone, BT_PAIRING_REQUEST, concat(terminated(macAddress), terminated(name)));
        Integer state = mBtPairingResults.poll(30, TimeUnit.SECONDS);
        System.out.println("DeviceManagerServer: BT pairing result " + state);
        return state;
    }

    /**
     * Stops listening and closes every phone's connection.
     */
    public synchronized void stop() throws IOException {
        if (mServerSocket != null) {
            mServerSocket.close();
            mServerSocket = null;
        }
        for (Closeable client : mClients) {
            client.close();
        }
        mClients.clear();
    }

    private void serve(Socket client) {
        try {
            serve(client.getInputStream(), client.getOutputStream());
        } catch (IOException e) {
            System.out.println("DeviceManagerServer: connection ended: " + e);
        }
    }

    private void serve(InputStream fromPhone, OutputStream toPhone) throws IOException {
        DataInputStream in = new DataInputStream(fromPhone);
        DataOutputStream out = new DataOutputStream(toPhone);
        while (true) {
            byte[] payload = readFrame(in, LOGIN_REQUEST);
            System.out.println("DeviceManagerServer: login of " + Arrays.toString(strings(payload)));
            byte[] answer = concat(new byte[] {0}, terminated(mVin), terminated(mSsid), terminated(mPassword));
            mLoggedInPhone = out;
            send(out, LOGIN_RESPONSE, answer);
        }
    }

    private static void send(DataOutputStream out, int id, byte[] payload) throws IOException {
        synchronized (out) {
            out.writeShort(START);
            out.writeByte(id);
            out.writeInt(payload.length);
            out.write(payload);
            out.writeShort(START);
            out.flush();
        }
    }

    /**
     * Reads a frame of the given id; a frame of another kind is skipped, a BT pairing result's
     * state handed to {@link #requestBtPairing} and any other printed.
     */
    private byte[] readFrame(DataInputStream in, int expectedId) throws IOException {
        while (true) {
            if ((in.readShort() & 0xFFFF) != START) {
                throw new IOException("frame without START");
            }
            int id = in.readByte();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            if ((in.readShort() & 0xFFFF) != START) {
                throw new IOException("frame without closing START");
            }
            if (id == expectedId) {
                return payload;
            } else if (id == BT_PAIRING_RESULT) {
                mBtPairingResults.add((int) payload[0]);
            } else {
                System.out.println("DeviceManagerServer: message " + id + " " + Arrays.toString(payload));
            }
        }
    }

    private static String[] strings(byte[] payload) throws UnsupportedEncodingException {
        return new String(payload, "UTF-8").split("\0");
    }

    private static byte[] terminated(String value) throws UnsupportedEncodingException {
        return concat(value.getBytes("UTF-8"), new byte[] {0});
    }

    private static byte[] concat(byte[]... parts) {
        byte[] result = new byte[0];
        for (byte[] part : parts) {
            int length = result.length;
            result = Arrays.copyOf(result, length + part.length);
            System.arraycopy(part, 0, result, length, part.length);
        }
        return result;
    }
}
