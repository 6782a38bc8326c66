package carstandin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Part of the car (head unit) stand-in: the car's TLS identity, a key pair that the build makes
 * with keytool (target/car-standin/car.p12); the app's trust store R.raw.mgutrustcert holds its
 * certificate.
 */
public final class CarIdentity {

    /** Where the build puts the car's key store (relative to the project's root). */
    public static final String KEY_STORE_PATH = "target/car-standin/car.p12";
    /** The password of the key store and of the car's key. */
    static final char[] PASSWORD = "car-standin".toCharArray();

    private CarIdentity() {
    }

    /** The car's key store: its private key and certificate under the alias "car". */
    public static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE_PATH)) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }

    /** Server sockets that present the car's certificate and trust the client certificates it signed. */
    public static SSLServerSocketFactory serverSocketFactory() throws IOException, GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context.getServerSocketFactory();
    }
}
