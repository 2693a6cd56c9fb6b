/*
 * Stand-in for the Tencent LiteAV SDK (not served): a pusher's camera device. There is no camera here:
 * it records which camera was asked for.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {

    private boolean frontCamera = true;

    /** Uses the front camera when frontCamera is true, else the rear one. */
    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
