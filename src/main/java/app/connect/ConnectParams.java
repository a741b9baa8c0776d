package app.connect;

/** How a BLE connect is tried: retries, flags, and the connect and service-read timeouts in ms. */
public final class ConnectParams {
    public int retries;
    public int flags;
    public int connectTimeout;
    public int readTimeout;
}
