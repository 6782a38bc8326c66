package carstandin;

import org.apache.etch.bindings.java.transport.TlsListener;

import java.io.Closeable;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the car (head unit) stand-in: its Etch services, appgateway (port 4004), touch command
 * (4006) and AR/VR (4007), each answering the service handshake with the IDL version the car was
 * started with. A phone with a client certificate must present one the car signed; after
 * {@link #setNeedClientAuth} (the car's, see CarStandIn), a phone without one is refused too.
 */
public class EtchServiceServer implements Closeable {

    /** The services' names in the handshake and their ports on the car. */
    public static final String APPGATEWAY = "SERVICE_CONNECTION_AG";
    public static final String TOUCH_COMMAND = "SERVICE_CONNECTION_TC";
    public static final String AR = "SERVICE_CONNECTION_AR";
    public static final int APPGATEWAY_PORT = 4004;
    public static final int TOUCH_COMMAND_PORT = 4006;
    public static final int AR_PORT = 4007;

    private final Map<String, TlsListener> mListeners = new LinkedHashMap<>();

    /**
     * Starts the services on 127.0.0.1 and the given ports (0 takes a free one).
     */
    public EtchServiceServer(int idlVersion, int appgatewayPort, int touchCommandPort, int arPort)
            throws IOException, GeneralSecurityException {
        try {
            mListeners.put(APPGATEWAY, new TlsListener(CarIdentity.serverSocketFactory(), appgatewayPort, APPGATEWAY, idlVersion, null));
            mListeners.put(TOUCH_COMMAND, new TlsListener(CarIdentity.serverSocketFactory(), touchCommandPort, TOUCH_COMMAND, idlVersion, null));
            mListeners.put(AR, new TlsListener(CarIdentity.serverSocketFactory(), arPort, AR, idlVersion, null));
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    /**
     * The port a service listens on.
     */
    public int getPort(String service) {
        return mListeners.get(service).getPort();
    }

    /**
     * With true, the services refuse a phone without a client certificate the car signed.
     */
    public void setNeedClientAuth(boolean needClientAuth) {
        for (TlsListener listener : mListeners.values()) {
            listener.setNeedClientAuth(needClientAuth);
        }
    }

    @Override
    public void close() throws IOException {
        for (TlsListener listener : mListeners.values()) {
            listener.close();
        }
    }
}
