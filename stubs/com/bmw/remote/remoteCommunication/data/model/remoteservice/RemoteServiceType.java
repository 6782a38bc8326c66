package com.bmw.remote.remoteCommunication.data.model.remoteservice;

/**
 * Stand-in for the vehicle backend client library's remote services.
 */
public enum RemoteServiceType {
    DOOR_LOCK,
    DOOR_UNLOCK,
    HORN_BLOW,
    LIGHT_FLASH,
    CLIMATE_NOW,
    CLIMATE_CONTROL,
    CLIMATE_NOW_REMOTE_ENGINE_START,
    CLIMATE_CONTROL_REMOTE_ENGINE_START,
    CHARGING_CONTROL,
    REMOTE360
}
