package com.bmw.remote.remoteCommunication.data.model.remote360;

import com.bmw.remote.remoteCommunication.data.model.position.Position;

import java.util.Set;

/**
 * Stand-in for the vehicle backend client library's remote 360 execution: the PNG pictures of the
 * car's four cameras (null where a camera failed), when and where they were taken, and what the
 * car reported of itself then (VehicleStatus's conditions).
 */
public class Remote360Execution {

    private final byte[] frontImage;
    private final byte[] rearImage;
    private final byte[] leftImage;
    private final byte[] rightImage;
    private final long timestamp;
    private final Position position;
    private final Set<String> conditions;

    public Remote360Execution(byte[] frontImage, byte[] rearImage, byte[] leftImage, byte[] rightImage,
                              long timestamp, Position position, Set<String> conditions) {
        this.frontImage = frontImage;
        this.rearImage = rearImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.timestamp = timestamp;
        this.position = position;
        this.conditions = conditions;
    }

    public byte[] getFrontImage() {
        return frontImage;
    }

    public byte[] getRearImage() {
        return rearImage;
    }

    public byte[] getLeftImage() {
        return leftImage;
    }

    public byte[] getRightImage() {
        return rightImage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Where the car was, null when unknown. */
    public Position getPosition() {
        return position;
    }

    public Set<String> getConditions() {
        return conditions;
    }
}
