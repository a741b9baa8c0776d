// Stand-in for Firebase Auth's second-factor enrollment record (not served by the registry): the values a
// factor info is built from; zze is set for a phone factor, zzb (the TOTP details) for a TOTP factor.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahq {
    private final long codeLength;
    private final zzair totpInfo;
    private final String secret;
    private final String issuerAccountLabel;
    private final String codeIntervalSeconds;

    public zzahq(long codeLength, zzair totpInfo, String secret, String issuerAccountLabel, String codeIntervalSeconds) {
        this.codeLength = codeLength;
        this.totpInfo = totpInfo;
        this.secret = secret;
        this.issuerAccountLabel = issuerAccountLabel;
        this.codeIntervalSeconds = codeIntervalSeconds;
    }

    public long zza() {
        return codeLength;
    }

    public zzair zzb() {
        return totpInfo;
    }

    public String zzc() {
        return secret;
    }

    public String zzd() {
        return issuerAccountLabel;
    }

    public String zze() {
        return codeIntervalSeconds;
    }
}
