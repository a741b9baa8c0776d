// Stand-in for Firebase Auth's response to starting a TOTP enrollment (not served by the registry): the session
// (zza), the code interval (zzb) and length (zzc), the deadline (zzd), the hash algorithm (zze) and the shared
// secret (zzf).
package com.google.android.gms.internal.firebase_auth_api;

public class zzaip extends zzaij {
    private final String sessionInfo;
    private final int codeIntervalSeconds;
    private final int codeLength;
    private final long enrollmentDeadline;
    private final String hashAlgorithm;
    private final String secretKey;

    public zzaip(String sessionInfo, int codeIntervalSeconds, int codeLength, long enrollmentDeadline, String hashAlgorithm, String secretKey) {
        this.sessionInfo = sessionInfo;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.codeLength = codeLength;
        this.enrollmentDeadline = enrollmentDeadline;
        this.hashAlgorithm = hashAlgorithm;
        this.secretKey = secretKey;
    }

    public String zza() { return sessionInfo; }
    public int zzb() { return codeIntervalSeconds; }
    public int zzc() { return codeLength; }
    public long zzd() { return enrollmentDeadline; }
    public String zze() { return hashAlgorithm; }
    public String zzf() { return secretKey; }
}
