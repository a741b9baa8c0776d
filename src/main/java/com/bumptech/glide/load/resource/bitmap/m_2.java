package com.bumptech.glide.load.resource.bitmap;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Task failure listener; kind 26 logs a failed face detection. */
public final class m_2 implements OnFailureListener {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("FaceAnalyzer", "Face detection failed", e);
    }
}
