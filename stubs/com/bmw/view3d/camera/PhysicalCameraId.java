package com.bmw.view3d.camera;

/**
 * Stand-in for the 3D view library's ids of the car's cameras.
 */
public enum PhysicalCameraId {
    PhysicalCameraIdFront,
    PhysicalCameraIdBack,
    PhysicalCameraIdLeft,
    PhysicalCameraIdRight
}
