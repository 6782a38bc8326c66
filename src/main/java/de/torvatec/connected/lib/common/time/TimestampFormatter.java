/*
 * Turns a VehicleStatus's update time into display text through the given TimeFormatter.
 */
package de.torvatec.connected.lib.common.time;

import com.bmw.remote.remoteCommunication.data.model.VehicleStatus;

import de.torvatec.connected.lib.settings.format.TimeFormatter;

/**
 * Formats when a vehicle last reported its status.
 */
public final class TimestampFormatter {

    private TimestampFormatter() {
    }

    /** The status's update time formatted, null without a status or update time. */
    public static String format(TimeFormatter timeFormatter, VehicleStatus vehicleStatus) {
        // If either value is null, the result is null and the formatter is never reached, so
        // callers must allow for a null text.
        if (vehicleStatus == null || vehicleStatus.getUpdateTime() == null) {
            return null;
        }
        return timeFormatter.format(vehicleStatus.getUpdateTime());
    }
}
