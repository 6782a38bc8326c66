package com.sysalio.connected.sdk.internal.connectivity.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStoreProvider;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;
import com.sysalio.connected.sdk.internal.connectivity.protocol.transport.DeviceManagerChannelImpl;
import com.sysalio.connected.sdk.internal.connectivity.transport.WifiTlsTransportService;
import com.sysalio.connected.sdk.internal.remoting.protocol.DeviceCapability;

import carstandin.DeviceManagerServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerServiceTest {

    private static final String VIN = "WBA00000000000001";
    /**
     * The extra that every event carries in this setup, since the transport is Wi-Fi.
     */
    private static final String WIFI = "CARNETWORK_EVENT_IS_BLUETOOTH_OR_WIFI=WIFI";

    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<>();
    private final VehicleNetworkInfoStore mStore = VehicleNetworkInfoStoreProvider.getVehicleNetworkStore(RuntimeEnvironment.getApplication());
    /**
     * The server reports this VIN to a login; tearDown stops it after each test.
     */
    private final DeviceManagerServer mCar = new DeviceManagerServer(VIN, "DIRECT-BMW-CAR", "secret");

    @After
    public void tearDown() throws Exception {
        mCar.stop();
    }

    private DeviceManagerServiceImpl startLogin(int port) {
        DeviceManagerServiceImpl service = new DeviceManagerServiceImpl(
                (event, extras) -> mEvents.add(event + " " + new TreeMap<>(extras)), "installation", null,
                DeviceCapability.GENERAL, mStore,
                new DeviceManagerChannelImpl(new WifiTlsTransportService("127.0.0.1", port, socket -> { })), null);
        service.start();
        return service;
    }

    private String next() throws InterruptedException {
        return mEvents.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void aLoginWhereNothingListensFailsALostOneReportsItsLossAndAStoppedOneReportsNothing() throws Exception {
        // start(0) picks a free port and returns it; stopping at once leaves that port with no
        // listener.
        int port = mCar.start(0);
        mCar.stop();
        startLogin(port);
        assertEquals("DEVICE_MANAGER_LOGIN_STARTED {" + WIFI + "}", next());
        assertEquals("DEVICE_MANAGER_CONNECTION_FAILED {" + WIFI + "}", next());

        startLogin(mCar.start(0));
        // The two events before the login success are skipped without checking them.
        next();
        next();
        assertEquals("DEVICE_MANAGER_LOGIN_SUCCESS {" + WIFI + ", EXTRA_VIN=" + VIN + "}", next());
        mCar.stop();
        // Stopping the server after a login makes the service report CONNECTION_LOST.
        assertEquals("DEVICE_MANAGER_CONNECTION_LOST {" + WIFI + "}", next());

        DeviceManagerServiceImpl service = startLogin(mCar.start(0));
        next();
        next();
        next();
        // When the client stops the service itself, no event follows within one second, so this
        // stop is not reported as a loss.
        service.stop();
        assertNull(mEvents.poll(1, TimeUnit.SECONDS));
    }
}
