// Stand-in for Firebase Auth's reCAPTCHA provider configuration (not served by the registry): zzc tells whether
// reCAPTCHA protects the named provider.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;

public class zzahk {
    private final Set<String> enforcedProviders;

    public zzahk(Set<String> enforcedProviders) {
        this.enforcedProviders = enforcedProviders;
    }

    public boolean zzc(String provider) {
        return enforcedProviders.contains(provider);
    }
}
