package com.bmw.remote.remoteCommunication.data.model.position;

/**
 * Stand-in for the vehicle backend client library's position status.
 */
public enum PositionStatus {
    OK
}
