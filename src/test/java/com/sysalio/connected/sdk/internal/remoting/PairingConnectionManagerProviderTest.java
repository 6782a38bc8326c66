package com.sysalio.connected.sdk.internal.remoting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.internal.remoting.pairing.CertificateStoreUtil;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.pairing.PairingAdapter;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;

import carstandin.PairingServer;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PairingConnectionManagerProviderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final BlockingQueue<Object> mEvents = new LinkedBlockingQueue<Object>();
    private final PairingConfiguration mConfig = PairingHelper.getDefaultConfiguration(mContext, new byte[] {1, 2}, "app.id");
    private PairingServer mCar;

    @Before
    public void setUp() throws Exception {
        mCar = new PairingServer(0);
    }

    @After
    public void tearDown() throws Exception {
        mCar.close();
    }

    /** Pairs as CarConnectionContextImpl does: on completion the key store goes into the certificate store. */
    private ConnectionManager pair() throws Exception {
        ConnectionManager manager = new PairingConnectionManagerProvider(mConfig, "127.0.0.1", mCar.getPort(), mContext, null).get();
        manager.start();
        PairingAdapter adapter = manager.getAdapter(PairingAdapter.class);
        adapter.registerListener(new PairingListener() {
            @Override
            public void onAborted(PairingCancellationReason reason, String sessionId) {
                mEvents.add(reason);
            }

            @Override
            public void onCompleted(String keystorePassword, byte[] keystoreData) {
                try {
                    CertificateStoreUtil.saveHUKeystoreInCertificateStore(mConfig.getClientCertificateStore(), "VIN1",
                            keystoreData, keystorePassword.toCharArray());
                    mEvents.add("completed");
                } catch (Exception e) {
                    mEvents.add(e);
                }
            }
        });
        adapter.pair();
        return manager;
    }

    private Set<String> sessions() {
        return mContext.getSharedPreferences("pairing_sessions", Context.MODE_PRIVATE).getStringSet("sessions", null);
    }

    @Test
    public void pairingStoresTheCarsCertificateInTheKeyStore() throws Exception {
        pair();

        assertEquals("completed", mEvents.poll(20, TimeUnit.SECONDS));
        KeyStore keyStore = PairingHelper.getDefaultKeyStoreProvider(mContext).getKeyStore();
        assertTrue(keyStore.isKeyEntry("VIN1"));
        assertEquals("CN=app.id", ((X509Certificate) keyStore.getCertificate("VIN1")).getSubjectX500Principal().getName());
        assertTrue(sessions().isEmpty());
    }

    @Test
    public void abortedPairingReportsTheCarsReasonAndKeepsTheSession() throws Exception {
        mCar.setAbortReason("USER_REJECTION");
        pair();

        assertEquals(PairingCancellationReason.USER_REJECTION, mEvents.poll(20, TimeUnit.SECONDS));
        assertEquals(1, sessions().size());
    }

    @Test
    public void releasingTheAdapterClosesThePairingConnection() throws Exception {
        ConnectionManager manager = pair();
        mEvents.poll(20, TimeUnit.SECONDS);

        manager.getAdapter(PairingAdapter.class).release();
        try {
            manager.getAdapter(PairingAdapter.class);
            fail();
        } catch (AdapterConnectionException expected) {
            // the connection closed with its last client
        }
    }
}
