/*
 * Checks that a PairingConnectionManagerProvider's connection to a local PairingServer lasts only
 * while a PairingAdapter is held. The manager is started, an adapter is fetched and told to pair,
 * and the test waits up to 20 seconds for onCompleted. It then releases the adapter and expects
 * fetching a new adapter to fail with AdapterConnectionException.
 */
package com.sysalio.connected.sdk.internal.remoting;

import static org.junit.Assert.fail;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.internal.PairingHelper;
import com.sysalio.connected.sdk.remoting.AdapterConnectionException;
import com.sysalio.connected.sdk.remoting.ConnectionManager;
import com.sysalio.connected.sdk.remoting.pairing.PairingAdapter;
import com.sysalio.connected.sdk.remoting.pairing.PairingCancellationReason;
import com.sysalio.connected.sdk.remoting.pairing.PairingListener;

import carstandin.PairingServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pairing connection at its own level; pairing itself runs through CarConnectionProvider in
 * CarConnectionProviderTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingConnectionManagerProviderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private PairingServer mCar;

    @Before
    public void setUp() throws Exception {
        mCar = new PairingServer(0);
    }

    @After
    public void tearDown() throws Exception {
        mCar.close();
    }

    @Test
    public void releasingTheAdapterClosesThePairingConnection() throws Exception {
        ConnectionManager manager = new PairingConnectionManagerProvider(
                PairingHelper.getDefaultConfiguration(mContext, new byte[] {1, 2}, "app.id"), "127.0.0.1",
                mCar.getPort(), mContext, null).get();
        manager.start();
        // onCompleted counts it down once.
        final CountDownLatch completed = new CountDownLatch(1);
        PairingAdapter adapter = manager.getAdapter(PairingAdapter.class);
        adapter.registerListener(new PairingListener() {
            @Override
            public void onAborted(PairingCancellationReason reason, String sessionId) {
            }

            @Override
            public void onCompleted(String keystorePassword, byte[] keystoreData) {
                completed.countDown();
            }
        });
        adapter.pair();
        completed.await(20, TimeUnit.SECONDS);

        // Releases the only adapter in use.
        adapter.release();
        try {
            // With the connection gone, fetching an adapter throws.
            manager.getAdapter(PairingAdapter.class);
            fail();
        } catch (AdapterConnectionException expected) {
            // the connection closed with its last client
        }
    }
}
