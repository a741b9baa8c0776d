/*
 * Result holder for key bytes, their check bytes and the key type.
 */
package com.mf.mpos.pub.result;

import androidx.camera.video.internal.encoder.f0_2;

import com.mf.mpos.pub.CommEnum;

public final class PosKeyResult extends f0_2 {
    public byte[] keyData;
    public byte[] keyCheck;
    public CommEnum.POSKEYTYPE keyType;

    public PosKeyResult() {
    }

}
