package org.apache.etch.bindings.java.transport;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * A stand-in for Apache Etch's listener (Etch is not served here): the server side of one service.
 * It accepts TLS connections on 127.0.0.1 (asking for a client certificate, or requiring one after
 * {@link #setNeedClientAuth}), answers the handshake of
 * {@link org.apache.etch.bindings.java.support.RemoteBase} with the IDL version it was given,
 * refuses clients of another service, and hands each later message to the service's handler.
 */
public class TlsListener implements Closeable {

    /**
     * The server side of a service: handles a message a client sent.
     */
    public interface MessageHandler {
        void onMessage(CustomTlsConnection connection, String name, Object[] arguments) throws Exception;
    }

    private final SSLServerSocket serverSocket;
    private final String service;
    private final int idlVersion;
    private final MessageHandler handler;
    private final Set<CustomTlsConnection> connections = ConcurrentHashMap.newKeySet();
    private volatile boolean needClientAuth;

    /**
     * Starts listening; port 0 takes a free port.
     */
    public TlsListener(SSLServerSocketFactory factory, int port, String service, int idlVersion,
                       MessageHandler handler) throws IOException {
        this.serverSocket = (SSLServerSocket) factory.createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.serverSocket.setWantClientAuth(true);
        this.service = service;
        this.idlVersion = idlVersion;
        this.handler = handler;
        Thread acceptor = new Thread(this::accept, service + ":" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * With true, the clients that connect from then on must present a certificate the trust store
     * trusts.
     */
    public void setNeedClientAuth(boolean needClientAuth) {
        this.needClientAuth = needClientAuth;
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                if (needClientAuth) {
                    // TLS 1.2 checks the client's certificate within the handshake, which a
                    // refused client then sees fail.
                    ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});
                    ((SSLSocket) socket).setNeedClientAuth(true);
                }
                Thread server = new Thread(() -> serve(socket), service + " client");
                server.setDaemon(true);
                server.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket socket) {
        CustomTlsConnection connection = null;
        try {
            connection = new CustomTlsConnection(socket, null);
            connections.add(connection);
            Object[] hello = connection.receive();
            if (!"hello".equals(hello[0]) || !service.equals(hello[1])) {
                connection.send("refused", "this port serves " + service);
                return;
            }
            connection.send("welcome", idlVersion);
            while (true) {
                Object[] message = connection.receive();
                if (handler != null) {
                    handler.onMessage(connection, (String) message[0], Arrays.copyOfRange(message, 1, message.length));
                }
            }
        } catch (Exception e) {
            // the client left, or its TLS handshake failed
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            if (connection != null) {
                connections.remove(connection);
            }
        }
    }

    /**
     * Stops listening and closes the open connections.
     */
    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (CustomTlsConnection connection : connections) {
            connection.close();
        }
    }
}
