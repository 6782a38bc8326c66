package de.torvatec.connected.lib.remote_services.model;

/**
 * The kind of charging timer a vehicle has.
 */
public enum ChargingTimerType {
    TWO_TIMES_TIMER,
    WEEKLY_PLANNER
}
