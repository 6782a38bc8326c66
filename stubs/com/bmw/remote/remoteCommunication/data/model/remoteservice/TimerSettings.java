package com.bmw.remote.remoteCommunication.data.model.remoteservice;

/**
 * Stand-in for the vehicle backend client library's timer settings of a vehicle: its climate
 * timer and whether the departure timer starts the engine (RES). Timer services send the whole
 * settings.
 */
public class TimerSettings {

    private final ClimateTimer climateTimer;
    private final boolean departureTimerRes;

    public TimerSettings(ClimateTimer climateTimer, boolean departureTimerRes) {
        this.climateTimer = climateTimer;
        this.departureTimerRes = departureTimerRes;
    }

    public ClimateTimer getClimateTimer() {
        return climateTimer;
    }

    public boolean isDepartureTimerRes() {
        return departureTimerRes;
    }

    public TimerSettings withClimateTimer(ClimateTimer timer) {
        return new TimerSettings(timer, departureTimerRes);
    }

    public TimerSettings withDepartureTimerRes(boolean res) {
        return new TimerSettings(climateTimer, res);
    }
}
