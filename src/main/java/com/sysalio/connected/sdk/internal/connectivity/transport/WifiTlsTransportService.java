/*
 * Opens a TLS connection to a fixed IP and port. A plain socket is bound through the socket binder
 * and connected with a timeout. It is then wrapped in an SSL socket whose handshake runs before
 * the streams go to TransportService.setSocket. Any failure closes the plain socket and reaches
 * the caller as an IOException.
 */
package com.sysalio.connected.sdk.internal.connectivity.transport;

import com.sysalio.connected.sdk.internal.remoting.ConnectionManagerProviderBase;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS connection to the car over Wi-Fi. The socket goes through the socket binder before it
 * connects, so that it uses the car's Wi-Fi network. The device manager login comes before
 * pairing, when the phone holds nothing to authenticate the car with, so the car's certificate is
 * taken as it comes.
 */
public class WifiTlsTransportService extends TransportService {

    /**
     * Passed to Socket.connect; a car that does not accept within this time makes connect() fail
     * with an IOException.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 10000;

    private static final TrustManager[] ANY_CAR = {new X509TrustManager() {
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

    private final String mIp;
    private final int mPort;
    private final ConnectionManagerProviderBase.SocketBinder mSocketBinder;

    public WifiTlsTransportService(String ip, int port, ConnectionManagerProviderBase.SocketBinder socketBinder) {
        mIp = ip;
        mPort = port;
        mSocketBinder = socketBinder;
    }

    @Override
    public void connect() throws IOException {
        Socket socket = new Socket();
        // The class comment requires binding before connecting, so the socket must still be
        // unconnected at this point.
        mSocketBinder.bind(socket);
        try {
            socket.connect(new InetSocketAddress(mIp, mPort), CONNECT_TIMEOUT_MILLIS);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null random source
            // selects the default one.
            sslContext.init(null, ANY_CAR, null);
            // Layers TLS over the already connected socket; mIp and mPort name the peer of the
            // session, and autoClose true makes closing the SSL socket close the plain one too.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, mIp, mPort, true);
            // The handshake runs here, so a TLS failure comes out of connect() rather than out of
            // the first read or write.
            sslSocket.startHandshake();
            setSocket(sslSocket, sslSocket.getInputStream(), sslSocket.getOutputStream());
        } catch (IOException | GeneralSecurityException e) {
            socket.close();
            // GeneralSecurityException from getInstance or init is wrapped, so callers only ever
            // handle IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public TransportServiceType getType() {
        return TransportServiceType.WIFI;
    }
}
