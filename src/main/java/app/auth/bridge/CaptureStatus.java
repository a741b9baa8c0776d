package app.auth.bridge;

/** Whether a capture request was aborted; set from the camera thread, read where its images arrive. */
public final class CaptureStatus {
    public volatile boolean aborted;
}
