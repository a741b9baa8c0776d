package app.device;

/** The answer to one BLE write: 0 when the chunk was written, otherwise the write failed. */
public final class TrustAllManager {
    public int code = -1;

    public void onResponse(int code) {
        this.code = code;
    }
}
