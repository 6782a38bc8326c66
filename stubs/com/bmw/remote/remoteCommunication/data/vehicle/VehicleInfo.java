package com.bmw.remote.remoteCommunication.data.vehicle;

import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;

import java.util.Set;

/**
 * Stand-in for the vehicle backend client library's vehicle of an account: what the car can do
 * (capability names: each RemoteServiceType it supports, and LSC, SECRET_KNOWLEDGE, SUNROOF, ALARM,
 * VALET, PREPARE_PHASE, CHARGING_SETTINGS, TWO_TIMES_TIMER, WEEKLY_PLANNER or MGU, a head unit of
 * the MGU generation), whether remote services are activated for it, and its status.
 */
public class VehicleInfo {

    private final String vin;
    private final ClimateType climateType;
    private final Set<String> capabilities;
    private final VehicleStatus status;
    private boolean remoteServicesActive;

    public VehicleInfo(String vin, ClimateType climateType, Set<String> capabilities, VehicleStatus status) {
        this.vin = vin;
        this.climateType = climateType;
        this.capabilities = capabilities;
        this.status = status;
    }

    public String getVin() {
        return vin;
    }

    public ClimateType getClimateType() {
        return climateType;
    }

    public Set<String> getCapabilities() {
        return capabilities;
    }

    public VehicleStatus getStatus() {
        return status;
    }

    public boolean isRemoteServicesActive() {
        return remoteServicesActive;
    }

    public void setRemoteServicesActive(boolean remoteServicesActive) {
        this.remoteServicesActive = remoteServicesActive;
    }
}
