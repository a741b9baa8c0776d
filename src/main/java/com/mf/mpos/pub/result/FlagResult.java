/*
 * Result holder carrying a single success flag.
 */
package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

public final class FlagResult extends f0_2 {
    public boolean success;

    public FlagResult() {
    }

}
