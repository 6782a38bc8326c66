package com.sysalio.connected.sdk.internal.connectivity.connectionstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sysalio.connected.sdk.util.eventaggregator.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InternalConnectionEventAggregatorTest {

    private final BlockingQueue<String> mReceived = new LinkedBlockingQueue<>();

    @Test
    public void listenersGetTheEventsTheyRegisteredForWhileStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InternalConnectionEventAggregator aggregator = ThreadPoolEventAggregatorProvider.Companion
                .createInstance().createInternalConnectionEventAggregator(app);
        EventListener<InternalConnectionEvent> all = (event, extras) -> mReceived.add("all " + event + " " + extras);
        aggregator.register(all);
        aggregator.register((event, extras) -> mReceived.add("login " + event),
                InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS, InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_FAILED);
        InternalConnectionEventNotifier notifier = new InternalConnectionEventBroadcastNotifier(app);
        Map<String, Serializable> vin = new HashMap<>();
        vin.put("EXTRA_VIN", "VIN1");

        notifier.sendNotification(InternalConnectionEvent.WIFI_DISCONNECTED, null);
        aggregator.start();
        notifier.sendNotification(InternalConnectionEvent.WIFI_CONNECTED, null);
        notifier.sendNotification(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS, vin);
        assertEquals("all WIFI_CONNECTED {}", next());
        assertEquals("all DEVICE_MANAGER_LOGIN_SUCCESS {EXTRA_VIN=VIN1}", next());
        assertEquals("login DEVICE_MANAGER_LOGIN_SUCCESS", next());

        aggregator.remove(all);
        notifier.sendNotification(InternalConnectionEvent.DEVICE_MANAGER_CONNECTION_FAILED, null);
        assertEquals("login DEVICE_MANAGER_CONNECTION_FAILED", next());

        aggregator.stop();
        notifier.sendNotification(InternalConnectionEvent.DEVICE_MANAGER_LOGIN_SUCCESS, null);
        assertNull(mReceived.poll(500, TimeUnit.MILLISECONDS));
    }

    private String next() throws InterruptedException {
        return mReceived.poll(5, TimeUnit.SECONDS);
    }
}
