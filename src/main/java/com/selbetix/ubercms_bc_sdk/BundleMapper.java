package com.selbetix.ubercms_bc_sdk;

import androidx.media3.common.text.Cue;

/**
 * Maps a value to a Bundle, picked by kind. Kind 5: a subtitle cue to its serializable Bundle.
 */
public final class BundleMapper {
    private final int kind;

    public BundleMapper(int kind) {
        this.kind = kind;
    }

    public Object map(Object item) {
        return ((Cue) item).toSerializableBundle();
    }
}
