/*
 * Links vehicle Wi-Fi networks to VINs in a VehicleNetworkInfoStore and drives a WifiService from
 * those saved entries. Credentials saved before the VIN is known are kept under TEMP_VIN, and
 * updateVin later moves them to the real VIN. The connect methods look up saved SSIDs and start a
 * connection only when checkAvailability returns a nonzero value. Scan results are split into
 * known and unknown SSIDs and sent as internal connection events. An unavailable network or an
 * empty scan is sent as a car connection event instead. The remaining methods pass subnet,
 * permission and Wi-Fi state checks on to WifiService.
 */
package com.sysalio.connected.sdk.connectivity.internal.wifi;

import com.sysalio.connected.sdk.connectivity.WifiService;
import com.sysalio.connected.sdk.connectivity.internal.lifecycle.GenericCarConnectionNotifier;
import com.sysalio.connected.sdk.connectivity.lifecycle.event.CarConnectionEvent;
import com.sysalio.connected.sdk.connectivity.transport.WifiCredentials;
import com.sysalio.connected.sdk.internal.connectivity.VehicleNetworkInfo;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEvent;
import com.sysalio.connected.sdk.internal.connectivity.connectionstate.InternalConnectionEventNotifier;
import com.sysalio.connected.sdk.internal.connectivity.persistence.VehicleNetworkInfoStore;

import timber.log.Timber;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarConnectionWifiHandler {

    /**
     * The VIN key for credentials saved without a VIN. saveCredentialsWithoutKnownVin writes it,
     * and updateVin reads and removes it.
     */
    public static final String TEMP_VIN = "a8eb727c-2afa-4fd6-9bb7-201cadc9afea";

    private final VehicleNetworkInfoStore mVehicleNetworkInfoStore;

    private final WifiService mWifiService;

    private final InternalConnectionEventNotifier mInternalConnectionEventNotifier;

    private final GenericCarConnectionNotifier mCarConnectionNotifier;

    /**
     * Only the part up to and including the last dot is used, in isInCarSubnet.
     */
    private final String mCarIp;

    public CarConnectionWifiHandler(VehicleNetworkInfoStore vehicleNetworkInfoStore,
            WifiService wifiService,
            InternalConnectionEventNotifier internalConnectionEventNotifier,
            GenericCarConnectionNotifier carConnectionNotifier,
            String carIp) {
        mVehicleNetworkInfoStore = vehicleNetworkInfoStore;
        mWifiService = wifiService;
        mInternalConnectionEventNotifier = internalConnectionEventNotifier;
        mCarConnectionNotifier = carConnectionNotifier;
        mCarIp = carIp;
    }

    public void updateVin(String updVin) {
        Timber.v("updateVin(%s)", updVin);
        // Three cases. An entry under TEMP_VIN takes the new VIN. Otherwise an entry already saved
        // for updVin is reused. Otherwise a new entry holding only the VIN is created.
        VehicleNetworkInfo networkInfo = mVehicleNetworkInfoStore.getByVIN(TEMP_VIN);
        if (networkInfo != null) {
            networkInfo.setVin(updVin);
        } else if (mVehicleNetworkInfoStore.hasVIN(updVin)) {
            networkInfo = mVehicleNetworkInfoStore.getByVIN(updVin);
        } else {
            networkInfo = new VehicleNetworkInfo();
            networkInfo.setVin(updVin);
        }

        // just set/overwrite vin in case a endpoint exists with updVin
        mVehicleNetworkInfoStore.save(networkInfo);
        // Runs after save, so the data from the TEMP_VIN entry is stored under updVin before the
        // TEMP_VIN record is removed.
        mVehicleNetworkInfoStore.delete(TEMP_VIN);
    }

    public boolean hasWifiCredentials() {

        // True as soon as any entry is saved, whatever its VIN or password.
        boolean hasWifiCredentials = mVehicleNetworkInfoStore.getAll().size() > 0;
        Timber.v("hasWifiCredentials = (%b)", hasWifiCredentials);
        return hasWifiCredentials;
    }

    public void connectToSavedWifiNetworks() throws WifiService.WifiException {
        for (VehicleNetworkInfo vehicleNetworkInfo : mVehicleNetworkInfoStore.getAll()) {
            // A state of zero skips the network. Every other value starts an attempt, so several
            // available saved networks each get a startConnectingToWifiNetwork call in turn.
            int availabilityState = mWifiService.checkAvailability(vehicleNetworkInfo.getSsid());
            if (availabilityState != 0) {
                WifiCredentials wifiCredentials = new WifiCredentials(vehicleNetworkInfo.getSsid(),
                        vehicleNetworkInfo.getPassword());
                mWifiService.startConnectingToWifiNetwork(wifiCredentials);
            }
        }
    }

    public void connectToWifiNetwork(String wifiSsid) throws WifiService.WifiException {
        VehicleNetworkInfo vni = mVehicleNetworkInfoStore.getBySSID(wifiSsid);
        // An SSID with no saved entry does nothing and sends no event.
        if (vni != null) {
            int availabilityState = mWifiService.checkAvailability(vni.getSsid());
            if (availabilityState != 0) {
                WifiCredentials wifiCredentials = new WifiCredentials(vni.getSsid(), vni.getPassword());
                mWifiService.startConnectingToWifiNetwork(wifiCredentials);
            } else {
                Timber.w("connectToWifiNetwork(%s) failed! Network with this SSID not available", wifiSsid);
                Map<String, Object> extras = new HashMap<>();
                extras.put("EXTRA_SSID", wifiSsid);
                mCarConnectionNotifier.sendCarConnectionEvent(CarConnectionEvent.WIFI_NETWORK_NOT_AVAILABLE, extras);
            }
        }
    }

    public boolean isConnectedToCarNetwork() {
        String ssid = mWifiService.getConnectedWifi();
        boolean isConnectedToCarNetwork = false;
        if (ssid != null) {
            for (VehicleNetworkInfo vehicleNetworkInfo : mVehicleNetworkInfoStore.getAll()) {
                // There is no break, but the result can only turn true, so later entries don't
                // change it.
                if (ssid.equals(vehicleNetworkInfo.getSsid())) {
                    isConnectedToCarNetwork = true;
                }
            }
        }
        Timber.v("isConnectedToCarNetwork()->(%b)", isConnectedToCarNetwork);
        return isConnectedToCarNetwork;
    }

    public void checkAndNotifyVehicleInRangeInternally(String[] ssids) {
        // ssids must not be null. An empty array sends WIFI_NO_VEHICLE_NETWORK_IN_RANGE with null
        // extras.
        if (ssids.length > 0) {
            sendKnownOrUnknownEvent(ssids);
        } else {
            mCarConnectionNotifier.sendCarConnectionEvent(CarConnectionEvent.WIFI_NO_VEHICLE_NETWORK_IN_RANGE, null);
        }
    }

    private void sendKnownOrUnknownEvent(String[] ssids) {
        List<String> knownSsids = new ArrayList<>();
        List<String> unknownSsids = new ArrayList<>();

        // Each SSID lands in exactly one list, so a non-empty input always sends one event. For
        // example, ["A","B"] with only "B" saved sends the known event with ["B"].
        for (String ssid : ssids) {
            if (isSsidSavedInNetworkInfoStore(ssid)) {
                knownSsids.add(ssid);
            } else {
                unknownSsids.add(ssid);
            }
        }

        // Known SSIDs take precedence. If any scanned SSID is saved, only the known list is sent
        // and the unknown ones are dropped. The listener reads them as String[].
        if (!knownSsids.isEmpty()) {
            Map<String, Serializable> args = new HashMap<String, Serializable>();
            args.put("EXTRA_SCAN_RESULT_SSIDS", knownSsids.toArray(new String[0]));
            mInternalConnectionEventNotifier.sendNotification(
                    InternalConnectionEvent.WIFI_KNOWN_VEHICLE_NETWORK_IN_RANGE,
                    args);
        } else if (!unknownSsids.isEmpty()) {
            Map<String, Serializable> extrasSSID = new HashMap<String, Serializable>();
            extrasSSID.put("EXTRA_SCAN_RESULT_SSIDS", unknownSsids.toArray(new String[0]));
            mInternalConnectionEventNotifier.sendNotification(
                    InternalConnectionEvent.WIFI_UNKNOWN_VEHICLE_NETWORK_IN_RANGE,
                    extrasSSID);
        }
    }

    public void saveAndConnectToWifi(String vin, WifiCredentials wifi) throws WifiService.WifiException {
        Timber.v("saveAndConnectToWifi(%s, %s)", vin, wifi);
        // Saved before connecting, so the credentials stay stored even if
        // startConnectingToWifiNetwork throws.
        saveCredentials(vin, wifi);
        mWifiService.startConnectingToWifiNetwork(wifi);
    }

    private void saveCredentials(String vin, WifiCredentials wifiCredentials) {
        Timber.v("saveCredentials(%s, %s)", vin, wifiCredentials);

        // Without a VIN, the entry is found by SSID. With a VIN, a new entry is built from the
        // VIN, SSID and WPA key.
        if (vin == null) {
            saveCredentialsWithoutKnownVin(wifiCredentials);
        } else {
            VehicleNetworkInfo vehicleNetworkInfo = new VehicleNetworkInfo(vin, wifiCredentials.getSsid(),
                    wifiCredentials.getWpa());
            mVehicleNetworkInfoStore.save(vehicleNetworkInfo);
        }
    }

    private void saveCredentialsWithoutKnownVin(WifiCredentials wifiCredentials) {
        Timber.v("saveCredentialsWithKnownVin(%s)", wifiCredentials);
        // An entry already saved for this SSID keeps its VIN and gets only the new WPA key.
        // Otherwise a new entry is created under TEMP_VIN.
        VehicleNetworkInfo vni = mVehicleNetworkInfoStore.getBySSID(wifiCredentials.getSsid());
        if (vni != null) {
            Timber.v("vehicleNetworkInfo[%s] for SSID[%s] found. Updating WPA key", vni,
                    wifiCredentials.getSsid());
            vni.setPassword(wifiCredentials.getWpa());
        } else {
            Timber.v("no vehicleNetworkInfo for SSID[%s] found. Create new one with TEMP_VIN",
                    wifiCredentials.getSsid());
            vni = new VehicleNetworkInfo(TEMP_VIN, wifiCredentials.getSsid(), wifiCredentials.getWpa());
        }

        mVehicleNetworkInfoStore.save(vni);
    }

    /**
     * Matches with or without enclosing quotes. The store is queried first with the unquoted SSID,
     * then with the SSID as given. Either way, the stored SSID, after removeEnclosingQuotation,
     * must equal the unquoted input.
     */
    public boolean isSsidSavedInNetworkInfoStore(String ssid) {
        final boolean result;
        if (ssid != null) {
            String unquotedSsid = WifiServiceImpl.removeEnclosingQuotation(ssid);
            VehicleNetworkInfo vni = mVehicleNetworkInfoStore.getBySSID(unquotedSsid);
            boolean ssidFound = false;
            if (vni != null) {
                String storedSsid = vni.getSsid();
                if (storedSsid != null && unquotedSsid.equals(WifiServiceImpl.removeEnclosingQuotation(storedSsid))) {
                    ssidFound = true;
                }
            }
            // in case the previous getBySSID() did not found the ssid, try it
            // with the non-removed version
            if (!ssidFound && (vni = mVehicleNetworkInfoStore.getBySSID(ssid)) != null) {
                String storedSsid = vni.getSsid();
                if (storedSsid != null && unquotedSsid.equals(WifiServiceImpl.removeEnclosingQuotation(storedSsid))) {
                    ssidFound = true;
                }
            }
            result = ssidFound;

        } else {
            Timber.w("isSsidSavedInNetworkInfoStore(): param ssid == null");
            result = false;
        }

        Timber.d("isSsidSavedInNetworkInfoStore() -> %b", result);
        return result;
    }

    public void deleteEntryBecauseOfWrongCredentials() {
        Timber.v("deleteEntryBecauseOfWrongCredentials(%s)", mWifiService.getLastConnectedSsid());
        // Removes the entry for whatever SSID WifiService reports as last connected.
        mVehicleNetworkInfoStore.deleteBySsid(mWifiService.getLastConnectedSsid());
    }

    public void saveAndConnectToWifi(WifiCredentials wifiCredentials) throws WifiService.WifiException {
        // With a null VIN, the credentials go onto the saved entry with the same SSID, or onto a
        // new TEMP_VIN entry.
        saveAndConnectToWifi(null, wifiCredentials);
    }

    public boolean isInCarSubnet() throws UnknownHostException {
        boolean result = false;
        if (mCarIp != null && mCarIp.lastIndexOf(".") != -1) {
            String networkAddress = mCarIp.substring(0, mCarIp.lastIndexOf(".") + 1);

            result = mWifiService.isInSubnet(networkAddress);
        }

        return result;
    }

    public void enableWifi() {
        mWifiService.enableWifi();
    }

    public boolean checkWifiPermissions() {
        boolean checkPermission = mWifiService.checkPermission();
        Timber.v("checkWifiPermissions = (%b)", checkPermission);
        return checkPermission;
    }

    public boolean checkWifiPermissionsforConnecting() {
        boolean checkPermission = mWifiService.checkPermissionForConnecting();
        Timber.v("checkWifiPermissionsforConnecting = (%b)", checkPermission);
        return checkPermission;
    }

    public boolean isWifiConnecting() {
        return mWifiService.isConnecting();
    }

    public boolean isWifiEnabled() {
        boolean status = mWifiService.checkWifiEnabled();
        Timber.v("checkWifiAvailability = (%b)", status);
        return status;
    }

    public boolean isWifiConnected() {
        return mWifiService.isConnected();
    }

}
