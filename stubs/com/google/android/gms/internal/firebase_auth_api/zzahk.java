// Stand-in for Firebase Auth's reCAPTCHA provider configuration (not served by the registry): zzc tells whether
// reCAPTCHA protects the named provider, zza gives the project's reCAPTCHA Enterprise site key path.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;

public class zzahk {
    private final Set<String> enforcedProviders;
    private final String siteKeyPath;

    public zzahk(Set<String> enforcedProviders) {
        this(enforcedProviders, null);
    }

    public zzahk(Set<String> enforcedProviders, String siteKeyPath) {
        this.enforcedProviders = enforcedProviders;
        this.siteKeyPath = siteKeyPath;
    }

    public String zza() {
        return siteKeyPath;
    }

    public boolean zzc(String provider) {
        return enforcedProviders.contains(provider);
    }
}
