package org.apache.etch.bindings.java.transport;

import org.apache.etch.util.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A stand-in for Apache Etch's TLS transport (Etch is not served here). {@link #connect} opens the
 * TLS socket that an "mgu://host:port?name=value&..." URI names, with the key store (and its
 * password), trust store, socket listener and data observer given in the Resources; the server
 * side wraps the sockets it accepts. Both sides then carry packets: each an array of strings,
 * numbers and byte arrays, sent as its length and its serialized form.
 */
public class CustomTlsConnection implements Closeable {

    /**
     * Told of each socket before it connects (to bind it to a network).
     */
    public interface OnSocketCreatedListener {
        void onSocketCreated(Socket socket);
    }

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final OnDataTransportObserver observer;

    public CustomTlsConnection(Socket socket, OnDataTransportObserver observer) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
        this.observer = observer;
    }

    /**
     * Connects to the URI's host and port within the timeout and completes the TLS handshake.
     * With "TlsConnection.authReqd=false" any server certificate is accepted; else it must be
     * trusted by the trust store.
     */
    public static CustomTlsConnection connect(String uri, Resources resources, int timeoutMillis)
            throws IOException, GeneralSecurityException {
        URI target = URI.create(uri);
        Map<String, String> parameters = new HashMap<>();
        for (String parameter : target.getRawQuery() == null ? new String[0] : target.getRawQuery().split("&")) {
            String[] pair = parameter.split("=", 2);
            parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
        }

        KeyManager[] keyManagers = null;
        KeyStore keyStore = (KeyStore) resources.get("KEYSTORE_RESOURCE_KEY");
        if (keyStore != null) {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, ((String) resources.get("KEYSTORE_PASSWORD_RESOURCE_KEY")).toCharArray());
            keyManagers = kmf.getKeyManagers();
        }
        TrustManager[] trustManagers;
        if ("false".equals(parameters.get("TlsConnection.authReqd"))) {
            trustManagers = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        } else {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) resources.get("TRUSTSTORE_RESOURCE_KEY"));
            trustManagers = tmf.getTrustManagers();
        }
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, trustManagers, null);

        Socket plain = new Socket();
        OnSocketCreatedListener listener = (OnSocketCreatedListener) resources.get("SOCKET_CREATED_LISTENER_RESOURCE_KEY");
        if (listener != null) {
            listener.onSocketCreated(plain);
        }
        try {
            plain.setTcpNoDelay(Boolean.parseBoolean(parameters.get("TcpTransport.noDelay")));
            plain.connect(new InetSocketAddress(target.getHost(), target.getPort()), timeoutMillis);
            plain.setSoTimeout(timeoutMillis);
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(plain, target.getHost(), target.getPort(), true);
            tls.startHandshake();
            return new CustomTlsConnection(tls, (OnDataTransportObserver) resources.get("DATA_TRANSPORT_OBSERVER_RESOURCE_KEY"));
        } catch (IOException e) {
            plain.close();
            throw e;
        }
    }

    /**
     * Sends one packet.
     */
    public synchronized void send(Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(bytes)) {
            objects.writeObject(values);
        }
        out.writeInt(bytes.size());
        bytes.writeTo(out);
        out.flush();
        if (observer != null) {
            observer.onDataSent(bytes.size());
        }
    }

    /**
     * Waits for the next packet; throws an IOException when the connection is closed.
     */
    public Object[] receive() throws IOException {
        int length = in.readInt();
        byte[] packet = new byte[length];
        in.readFully(packet);
        if (observer != null) {
            observer.onDataReceived(length);
        }
        try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(packet))) {
            return (Object[]) objects.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /**
     * How long {@link #receive} waits for a packet; 0 waits for ever.
     */
    public void setTimeout(int timeoutMillis) throws IOException {
        socket.setSoTimeout(timeoutMillis);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
