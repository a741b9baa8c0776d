/*
 * Result type that adds no fields to `f0_2`.
 */
package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

public final class ResultBase extends f0_2 {
}
