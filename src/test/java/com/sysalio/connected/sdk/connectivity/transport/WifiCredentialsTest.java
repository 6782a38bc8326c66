package com.sysalio.connected.sdk.connectivity.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiCredentialsTest {

    @Test
    public void rejectsMissingSsidOrPasswordAndComparesByValue() {
        assertThrows(IllegalArgumentException.class, () -> new WifiCredentials(null, "wpa"));
        assertThrows(IllegalArgumentException.class, () -> new WifiCredentials("ssid", null));
        assertEquals(new WifiCredentials("ssid", "wpa"), new WifiCredentials("ssid", "wpa"));
    }
}
