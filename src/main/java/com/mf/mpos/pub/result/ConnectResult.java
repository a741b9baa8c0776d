package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

/**
 * Result of opening the link to the reader: whether it connected.
 */
public final class ConnectResult extends f0_2 {
    public boolean connected;
}
