/*
 * An immutable value that tells listeners which kind of car connection error happened.
 */
package com.sysalio.connected.sdk.connectivity.lifecycle.exceptions;

/**
 * An error of the car connection, told to its listeners.
 */
public class CarConnectionError {

    /**
     * The kinds of error.
     */
    public enum Error {
        A4A_SERVICE_NOT_AVAILABLE,
        ETCH_IDL_VERSION_HIGHER_THAN_CAR,
        ETCH_IDL_VERSION_LOWER_THAN_CAR
    }

    private final Error mError;

    public CarConnectionError(Error error) {
        mError = error;
    }

    public Error getError() {
        return mError;
    }

    @Override
    public String toString() {
        // For example, ETCH_IDL_VERSION_LOWER_THAN_CAR gives
        // CarConnectionError{ETCH_IDL_VERSION_LOWER_THAN_CAR}.
        return "CarConnectionError{" + mError + "}";
    }
}
