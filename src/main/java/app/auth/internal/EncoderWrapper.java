/*
 * Subclass of f0_2 that adds no members of its own.
 */
package app.auth.internal;

public final class EncoderWrapper extends androidx.camera.video.internal.encoder.f0_2 {
}
