/*
 * Result holder carrying two text values.
 */
package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

public final class TextPairResult extends f0_2 {
    public String firstText;
    public String secondText;

    public TextPairResult() {
    }

}
