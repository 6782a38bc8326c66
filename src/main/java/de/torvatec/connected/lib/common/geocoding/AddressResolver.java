/*
 * Reverse-geocodes a coordinate into one Address through Android's Geocoder.
 */
package de.torvatec.connected.lib.common.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.bmwmap.api.maps.model.LatLng;

import io.reactivex.Observable;

/**
 * Finds the address of a position with Android's Geocoder.
 */
public class AddressResolver {

    private final Context context;

    public AddressResolver(Context context) {
        this.context = context;
    }

    /** Emits the best matching address, or fails when there is none. */
    public Observable<Address> resolveAddress(final LatLng latLng) {
        // Asks for at most one result. An empty list makes get(0) throw, and fromCallable turns
        // that, like an IOException from the Geocoder, into onError.
        return Observable.fromCallable(() -> new Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1).get(0));
    }
}
