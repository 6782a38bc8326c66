package com.bmw.remote.remoteCommunication.data.vehicle;

/**
 * Stand-in for the vehicle backend client library's climatization kinds of a vehicle.
 */
public enum ClimateType {
    AIR_CONDITIONING,
    NOT_SUPPORTED
}
