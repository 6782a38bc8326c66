/*
 * Converts the backend's Position into map coordinates and an Address into one display line.
 */
package de.torvatec.connected.lib.common.location;

import android.location.Address;
import android.text.TextUtils;

import com.bmw.remote.remoteCommunication.data.model.position.Position;
import com.bmwmap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns vehicle positions into coordinates and addresses into text.
 */
public class PositionConverter {

    /** The position's coordinates, null when latitude or longitude is missing. */
    public LatLng toLatLng(Position position) {
        // The coordinates are boxed and may be null; checking both before unboxing avoids a
        // NullPointerException in the LatLng call.
        if (position.getLatitude() == null || position.getLongitude() == null) {
            return null;
        }
        return new LatLng(position.getLatitude(), position.getLongitude());
    }

    /** The address lines joined by commas. */
    public String formatAddress(Address address) {
        final List<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and the
        // result is empty; with lines "a" and "b" at 0 and 1 it gives "a, b".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return TextUtils.join(", ", lines);
    }
}
