package com.bmw.remote.remoteCommunication.data.model.remoteservice;

/**
 * Stand-in for the vehicle backend client library's climate timer: the time of day climatization
 * starts.
 */
public class ClimateTimer {

    private final int hour;
    private final int minute;

    public ClimateTimer(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
