/*
 * Checks two connection manager providers against a local EtchServiceServer built for
 * EtchVersionAdapter.SDK_IDL_VERSION. start registers a ConnectionStateListener that queues one
 * word per state change and only then starts the manager, so the earliest states are caught too.
 * nextState waits up to 20 seconds for each. One test aims a
 * TouchCommandMockConnectionManagerProvider at the port of a different service and expects it to
 * fail. The other checks which client key AppgatewayConnectionManagerProvider puts into its TLS
 * key store.
 */
package com.sysalio.connected.sdk.internal.remoting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.CertificateStore;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.ConnectionManagerProvider;
import com.sysalio.connected.sdk.remoting.ConnectionStateListener;

import carstandin.CarIdentity;
import carstandin.EtchServiceServer;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Collections;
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
public class EtchServiceConnectionManagerProviderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> mStates = new LinkedBlockingQueue<String>();
    private EtchServiceServer mCar;

    @Before
    public void setUp() throws Exception {
        mCar = new EtchServiceServer(EtchVersionAdapter.SDK_IDL_VERSION, 0, 0, 0);
    }

    @After
    public void tearDown() throws Exception {
        mCar.close();
    }

    private ConnectionManager start(ConnectionManagerProvider provider) throws Exception {
        // The listener is registered before start so that "connecting" is not missed.
        ConnectionManager manager = provider.get();
        manager.register(new ConnectionStateListener() {
            @Override
            public void onConnecting() {
                mStates.add("connecting");
            }

            @Override
            public void onConnected() {
                mStates.add("connected");
            }

            @Override
            public void onDisconnecting() {
                mStates.add("disconnecting");
            }

            @Override
            public void onDisconnected() {
                mStates.add("disconnected");
            }

            @Override
            public void onConnectionError(Exception e) {
                mStates.add("error");
            }
        });
        manager.start();
        return manager;
    }

    private String nextState() throws InterruptedException {
        return mStates.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void connectionToAnotherServiceFailsWithAnError() throws Exception {
        // The manager targets the server's AR port, which serves a different service, so the
        // expected sequence is connecting, then error, then disconnected.
        start(new TouchCommandMockConnectionManagerProvider(PairingHelper.getDefaultKeyStoreProvider(mContext),
                PairingHelper.getDefaultTrustStoreProvider(mContext), "127.0.0.1", mCar.getPort(EtchServiceServer.AR), mContext));

        assertEquals("connecting", nextState());
        assertEquals("error", nextState());
        assertEquals("disconnected", nextState());
    }

    @Test
    public void tlsResourcesHoldOnlyTheLastConnectedVehiclesKey() throws Exception {
        // The client certificate store from the default configuration, built with an empty byte
        // array and "app.id".
        CertificateStore store = PairingHelper.getDefaultConfiguration(mContext, new byte[0], "app.id").getClientCertificateStore();
        KeyStore car = CarIdentity.keyStore();
        Certificate certificate = car.getCertificate("car");
        PrivateKey key = (PrivateKey) car.getKey("car", "car-standin".toCharArray());
        // The same certificate and key are stored under two VINs, so only the alias tells the
        // entries apart.
        store.storeCertificate("VIN1", certificate, key);
        store.storeCertificate("VIN2", certificate, key);
        // Saving VIN2 makes it the last connected VIN in the store.
        VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(mContext).save(new VehicleNetworkInfo("VIN2", "CAR-2", "secret"));

        // The TLS resources are read straight from the provider, with port 0 and without starting
        // a connection.
        KeyStore keyStore = (KeyStore) new AppgatewayConnectionManagerProvider(PairingHelper.getDefaultKeyStoreProvider(mContext),
                PairingHelper.getDefaultTrustStoreProvider(mContext), "127.0.0.1", 0, mContext, null)
                .getCustomTlsResources().get("KEYSTORE_RESOURCE_KEY");

        // Only VIN2's alias is present although VIN1 was stored as well, so the last connected
        // vehicle picks the entry.
        assertEquals(Collections.singletonList("VIN2"), Collections.list(keyStore.aliases()));
        // The entry holds the private key as well, not just a trusted certificate.
        assertTrue(keyStore.isKeyEntry("VIN2"));
    }
}
