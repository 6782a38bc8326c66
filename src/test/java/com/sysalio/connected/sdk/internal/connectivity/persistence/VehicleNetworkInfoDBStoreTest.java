/*
 * Checks the database-backed VehicleNetworkInfoStore on the Robolectric application context.
 * Saving trims and upper-cases the VIN used for lookups, while SSIDs are matched exactly as given.
 * One VIN and one SSID each own at most one entry, and entries can be deleted by either key. setUp
 * removes every entry through getAll and delete, so each test starts from an empty store whatever
 * an earlier test saved.
 */
package com.sysalio.connected.sdk.internal.connectivity.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehicleNetworkInfoDBStoreTest {

    private VehicleNetworkInfoStore mStore;

    @Before
    public void setUp() {
        mStore = new VehicleNetworkInfoDBStore(RuntimeEnvironment.getApplication());
        // Deletes by the stored, already normalised VIN, which delete matches after normalising
        // its own argument.
        for (VehicleNetworkInfo vni : mStore.getAll()) {
            mStore.delete(vni.getVin());
        }
    }

    @Test
    public void savesAndFindsByNormalisedVinAndBySsid() {
        // The last connected VIN is checked only before and after the first save in this test.
        assertNull(mStore.getLastConnectedVin());
        mStore.save(new VehicleNetworkInfo(" wba1 ", "CAR-1", "secret"));

        assertTrue(mStore.hasVIN("WBA1"));
        assertEquals("WBA1", mStore.getByVIN("wba1").getVin());
        assertEquals("secret", mStore.getBySSID("CAR-1").getPassword());
        assertNull(mStore.getBySSID("car-1"));
        assertNull(mStore.getByVIN("OTHER"));
        // getLastConnectedVin returns the VIN exactly as passed to save, with spaces and case
        // kept, whereas the entry's getVin returns the normalised "WBA1".
        assertEquals(" wba1 ", mStore.getLastConnectedVin());
    }

    @Test
    public void saveReplacesTheEntryOfTheVinAndKeepsSsidsUnique() {
        mStore.save(new VehicleNetworkInfo("VIN1", "CAR-1", "old"));
        // "vin1" normalises to "VIN1", so this save replaces the first entry instead of adding a
        // second one.
        mStore.save(new VehicleNetworkInfo("vin1", "CAR-2", "new"));
        assertEquals(1, mStore.getAll().size());
        assertEquals("new", mStore.getByVIN("VIN1").getPassword());

        // CAR-2 already belongs to VIN1's entry, so saving it for VIN2 removes VIN1's entry: the
        // SSID's owner changes to the newest VIN.
        mStore.save(new VehicleNetworkInfo("VIN2", "CAR-2", "other"));
        assertFalse(mStore.hasVIN("VIN1"));
        assertEquals("VIN2", mStore.getBySSID("CAR-2").getVin());
    }

    @Test
    public void deletesByVinAndBySsid() {
        mStore.save(new VehicleNetworkInfo("VIN1", "CAR-1", "a"));
        mStore.save(new VehicleNetworkInfo("VIN2", "CAR-2", "b"));

        mStore.delete(" vin1");
        // " vin1" matches VIN1 after normalisation, but "car-2" matches no SSID because case
        // counts, which leaves one entry.
        mStore.deleteBySsid("car-2");
        assertEquals(1, mStore.getAll().size());
        mStore.deleteBySsid("CAR-2");
        assertTrue(mStore.getAll().isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnEmptyVin() {
        // An empty VIN makes save throw rather than store an entry.
        mStore.save(new VehicleNetworkInfo("", "CAR-1", "a"));
    }
}
