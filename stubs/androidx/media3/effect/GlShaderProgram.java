// Stand-in for media3-effect's GlShaderProgram: the registry serves media3-effect only at 1.11.1, whose closure
// needs media3-common and media3-datasource 1.11.1 while the build's media3 is 1.5.1. Only its ErrorListener:
// what a shader program tells of a frame processing error.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

public interface GlShaderProgram {
    interface ErrorListener {
        void onError(VideoFrameProcessingException e);
    }
}
