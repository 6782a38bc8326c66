package carstandin;

import org.apache.etch.bindings.java.transport.CustomTlsConnection;
import org.apache.etch.bindings.java.transport.TlsListener;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

/**
 * Part of the car (head unit) stand-in: its pairing service (port 4005). For each "pair" request
 * it opens a session and then either issues the phone a client key store (a new key pair with a
 * certificate for the app's identifier, signed with the car's key, in a PKCS12 store under a new
 * password), or aborts the session with the reason it was told to use.
 */
public class PairingServer implements Closeable {

    /** The car's pairing port. */
    public static final int PORT = 4005;

    private final TlsListener mListener;
    private volatile String mAbortReason;

    /**
     * Starts serving on 127.0.0.1 and the port (0 takes a free one).
     */
    public PairingServer(int port) throws IOException, GeneralSecurityException {
        mListener = new TlsListener(CarIdentity.serverSocketFactory(), port, "pairing", 1, this::onMessage);
    }

    public int getPort() {
        return mListener.getPort();
    }

    /**
     * Makes the next pairings abort with this reason (a PairingCancellationReason's name), or,
     * with null, issue key stores.
     */
    public void setAbortReason(String reason) {
        mAbortReason = reason;
    }

    private void onMessage(CustomTlsConnection connection, String name, Object[] arguments) throws Exception {
        if (!"pair".equals(name)) {
            return;
        }
        String sessionId = UUID.randomUUID().toString();
        connection.send("pairingStarted", sessionId);
        String reason = mAbortReason;
        if (reason != null) {
            connection.send("pairingAborted", sessionId, reason);
            return;
        }
        String password = UUID.randomUUID().toString();
        connection.send("pairingCompleted", sessionId, password, issueKeyStore((String) arguments[0], password.toCharArray()));
    }

    private static byte[] issueKeyStore(String identifier, char[] password) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();

        KeyStore car = CarIdentity.keyStore();
        X509Certificate certificate = certificate(identifier, keyPair.getPublic(), (PrivateKey) car.getKey("car", CarIdentity.PASSWORD));

        KeyStore issued = KeyStore.getInstance("PKCS12");
        issued.load(null, null);
        issued.setKeyEntry("client", keyPair.getPrivate(), password, new Certificate[] {certificate, car.getCertificate("car")});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        issued.store(bytes, password);
        return bytes.toByteArray();
    }

    /**
     * A certificate for the key under the identifier, issued in the car's name and signed with the
     * signer's key: the car's when the car issues it, another for one the car did not sign.
     */
    public static X509Certificate certificate(String identifier, PublicKey key, PrivateKey signer)
            throws IOException, GeneralSecurityException {
        X509Certificate carCertificate = (X509Certificate) CarIdentity.keyStore().getCertificate("car");
        X509V3CertificateGenerator certificateGenerator = new X509V3CertificateGenerator();
        certificateGenerator.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        certificateGenerator.setIssuerDN(carCertificate.getSubjectX500Principal());
        certificateGenerator.setSubjectDN(new X500Principal("CN=" + identifier));
        certificateGenerator.setNotBefore(new Date());
        certificateGenerator.setNotAfter(carCertificate.getNotAfter());
        certificateGenerator.setPublicKey(key);
        certificateGenerator.setSignatureAlgorithm("SHA256withRSA");
        return certificateGenerator.generate(signer);
    }

    @Override
    public void close() throws IOException {
        mListener.close();
    }
}
