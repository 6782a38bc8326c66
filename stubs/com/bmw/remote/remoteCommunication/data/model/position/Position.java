/*
 * Holds a position status and nullable latitude and longitude, fixed at construction.
 */
package com.bmw.remote.remoteCommunication.data.model.position;

/**
 * Stand-in for the vehicle backend client library's vehicle position.
 */
public class Position {

    private final PositionStatus status;
    private final Double latitude;
    private final Double longitude;

    public Position(PositionStatus status, Double latitude, Double longitude) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public PositionStatus getStatus() {
        return status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
