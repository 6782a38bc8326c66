package com.bmw.remote.remoteCommunication.data.model;

import com.bmw.remote.remoteCommunication.data.model.position.Position;
import com.bmw.remote.remoteCommunication.data.model.remoteservice.TimerSettings;
import com.bmw.remote.remoteCommunication.data.vehicle.ClimateType;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the vehicle backend client library's vehicle status: the state the backend keeps
 * of a car and changes when the car executes a remote service.
 */
public class VehicleStatus {

    private final Position position;
    private Long updateTime;
    private boolean doorsLocked;
    private ClimateType climate;
    private Long engineRunningUntil;
    private TimerSettings timerSettings = new TimerSettings(null, false);
    private final Set<String> conditions = new HashSet<>();

    /**
     * @param position   the car's position, null when unknown
     * @param updateTime when the car last reported, null when it never did
     */
    public VehicleStatus(Position position, Long updateTime) {
        this.position = position;
        this.updateTime = updateTime;
    }

    public Position getPosition() {
        return position;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDoorsLocked() {
        return doorsLocked;
    }

    public void setDoorsLocked(boolean doorsLocked) {
        this.doorsLocked = doorsLocked;
    }

    /** The running climatization, null when off. */
    public ClimateType getClimate() {
        return climate;
    }

    public void setClimate(ClimateType climate) {
        this.climate = climate;
    }

    /** When the remotely started engine stops, null when it was not started. */
    public Long getEngineRunningUntil() {
        return engineRunningUntil;
    }

    public void setEngineRunningUntil(Long engineRunningUntil) {
        this.engineRunningUntil = engineRunningUntil;
    }

    public TimerSettings getTimerSettings() {
        return timerSettings;
    }

    public void setTimerSettings(TimerSettings timerSettings) {
        this.timerSettings = timerSettings;
    }

    /**
     * What the car reports of itself by name, empty when all is closed and working:
     * FRONT_LEFT_DOOR_OPEN, FRONT_RIGHT_DOOR_OPEN, REAR_LEFT_DOOR_OPEN, REAR_RIGHT_DOOR_OPEN,
     * TRUNK_OPEN, MIRRORS_FOLDED, FRONT_CAMERA_ERROR, REAR_CAMERA_ERROR, LEFT_CAMERA_ERROR,
     * RIGHT_CAMERA_ERROR, and REMOTE360_DRIVER_DISABLED (the driver turned remote 360 off in the car).
     */
    public Set<String> getConditions() {
        return conditions;
    }
}
