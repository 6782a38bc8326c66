package de.torvatec.connected.lib.remote360.model;

import com.bmwmap.api.maps.model.LatLng;

/**
 * Which car took the shown pictures, when and where.
 */
public class ExecutionInfo {

    private final String vin;
    private final long timestamp;
    private final Location location;

    /**
     * @param location null when the car's position is not known
     */
    public ExecutionInfo(String vin, long timestamp, Location location) {
        this.vin = vin;
        this.timestamp = timestamp;
        this.location = location;
    }

    public String getVin() {
        return vin;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location {

        private final LatLng latLng;

        public Location(LatLng latLng) {
            this.latLng = latLng;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }
}
