package utils;

import android.net.Uri;

/** Tells URLs that must be fetched over the network from local paths. */
public final class NetworkUtils {
    private NetworkUtils() {}

    /** True for http and https URIs. */
    public static boolean isRemote(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
