/*
 * Result holder with a validity flag and a payload byte array.
 */
package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

public final class DataResult extends f0_2 {
    public boolean valid;
    public byte[] payload;

    public DataResult() {
    }

}
