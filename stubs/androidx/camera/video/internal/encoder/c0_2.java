// Stand-in for CameraX's encoder media-codec callback (an inner class of the served EncoderImpl whose outer
// reference has no name to join to): l is its encoder.
package androidx.camera.video.internal.encoder;

public final class c0_2 {
    public final EncoderImpl l;

    public c0_2(EncoderImpl l) {
        this.l = l;
    }
}
