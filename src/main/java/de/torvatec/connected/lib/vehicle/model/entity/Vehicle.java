/*
 * Wraps a VehicleInfo and answers every question by reading it on each call, with nothing cached.
 * Most flags are capability checks: has looks the name up in the capability list, and isAvailable
 * also requires remote services to be active. A few flags, such as secret knowledge, MGU, prepare
 * phase and charging settings, use has alone, so they hold even while remote services are off.
 */
package de.torvatec.connected.lib.vehicle.model.entity;

import com.bmw.remote.remoteCommunication.data.model.remoteservice.RemoteServiceType;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.TimerSettings;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;
import com.bmw.remote.remoteCommunication.data.vehicle.VehicleInfo;

import de.torvatec.connected.lib.remote_services.model.ChargingTimerType;

/**
 * A vehicle of the account, read from the backend's vehicle. A remote function is available when
 * the vehicle has it and its remote services are activated.
 */
public class Vehicle {

    private final VehicleInfo vehicleInfo;

    public Vehicle(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public String getVin() {
        return vehicleInfo.getVin();
    }

    public ClimateType getClimateType() {
        return vehicleInfo.getClimateType();
    }

    public TimerSettings getTimerSettings() {
        // Reads through the vehicle's status, so it expects VehicleInfo to carry one.
        return vehicleInfo.getStatus().getTimerSettings();
    }

    public boolean hasRemoteServices() {
        return vehicleInfo.isRemoteServicesActive();
    }

    /** Whether the vehicle reports its last state (LSC). */
    public boolean isLsc() {
        // Not gated by remote services; isLastUpdateAvailable adds that check.
        return has("LSC");
    }

    public boolean isLastUpdateAvailable() {
        return hasRemoteServices() && isLsc();
    }

    public boolean isSecretKnowledgeRequired() {
        return has("SECRET_KNOWLEDGE");
    }

    public boolean isEngineStartAvailable() {
        // The capability strings come from enum constant names, so renaming a RemoteServiceType
        // constant changes which capability is looked up.
        return isAvailable(RemoteServiceType.CLIMATE_NOW_REMOTE_ENGINE_START.name());
    }

    public boolean isHornBlowAvailable() {
        return isAvailable(RemoteServiceType.HORN_BLOW.name());
    }

    public boolean isLightFlashAvailable() {
        return isAvailable(RemoteServiceType.LIGHT_FLASH.name());
    }

    public boolean isDoorLockAvailable() {
        return isAvailable(RemoteServiceType.DOOR_LOCK.name());
    }

    public boolean isDoorUnlockAvailable() {
        return isAvailable(RemoteServiceType.DOOR_UNLOCK.name());
    }

    public boolean isClimateNowAvailable() {
        return isAvailable(RemoteServiceType.CLIMATE_NOW.name());
    }

    public boolean isClimateTimerAvailable() {
        return isAvailable(RemoteServiceType.CLIMATE_CONTROL.name());
    }

    public boolean isChargingControlAvailable() {
        return isAvailable(RemoteServiceType.CHARGING_CONTROL.name());
    }

    public boolean isRemote360Available() {
        return isAvailable(RemoteServiceType.REMOTE360.name());
    }

    /** Whether the vehicle has remote 360, activated or not. */
    public boolean isRemote360Supported() {
        // Example: a vehicle with the REMOTE360 capability but remote services off is supported,
        // yet isRemote360Available returns false for it.
        return has(RemoteServiceType.REMOTE360.name());
    }

    /** Whether the driver turned remote 360 off in the car's settings. */
    public boolean isRemote360DriverDisabled() {
        // Reads a status condition rather than a capability, so it does not depend on the
        // capability checks.
        return vehicleInfo.getStatus().getConditions().contains("REMOTE360_DRIVER_DISABLED");
    }

    /** Whether the car's head unit is of the MGU generation. */
    public boolean isMgu() {
        return has("MGU");
    }

    /** The departure timer with remote engine start. */
    public boolean isVehicleTimerAvailable() {
        return isAvailable(RemoteServiceType.CLIMATE_CONTROL_REMOTE_ENGINE_START.name());
    }

    public boolean isSunroofAvailable() {
        return isAvailable("SUNROOF");
    }

    public boolean isAlarmAvailable() {
        return isAvailable("ALARM");
    }

    public boolean isValetAvailable() {
        return isAvailable("VALET");
    }

    public boolean isPreparePhaseAvailable() {
        return has("PREPARE_PHASE");
    }

    public boolean isChargingSettingsAvailable() {
        return has("CHARGING_SETTINGS");
    }

    /** The vehicle's charging timer, null when it has none. */
    public ChargingTimerType getChargingTimerType() {
        // Takes the constants in declaration order, so when the vehicle lists several timer types,
        // the first one declared wins.
        for (ChargingTimerType chargingTimerType : ChargingTimerType.values()) {
            if (has(chargingTimerType.name())) {
                return chargingTimerType;
            }
        }
        return null;
    }

    private boolean isAvailable(String capability) {
        return hasRemoteServices() && has(capability);
    }

    private boolean has(String capability) {
        // An exact match against the capability list.
        return vehicleInfo.getCapabilities().contains(capability);
    }
}
