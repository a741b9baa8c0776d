/*
 * Immutable value holding three optional attestation tokens, with equality, hashing and text form
 * all built from the same three fields in the same order. Any token may be null: equals treats two
 * nulls as a match and hashCode maps null to 0, so two results with identical tokens are
 * interchangeable as map keys.
 */
package app.auth.internal;

public final class AttestationResult {
    public final String recaptchaV2Token;
    public final String playIntegrityToken;
    public final String recaptchaEnterpriseToken;

    public AttestationResult(String recaptchaV2Token, String playIntegrityToken, String recaptchaEnterpriseToken) {
        this.recaptchaV2Token = recaptchaV2Token;
        this.playIntegrityToken = playIntegrityToken;
        this.recaptchaEnterpriseToken = recaptchaEnterpriseToken;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity check comes first; otherwise the argument must be an AttestationResult, and the
        // instanceof test also rejects null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AttestationResult)) {
            return false;
        }
        AttestationResult attestationResult = (AttestationResult) obj;
        String otherEnterpriseToken = attestationResult.recaptchaEnterpriseToken;
        String otherPlayIntegrityToken = attestationResult.playIntegrityToken;
        String otherV2Token = attestationResult.recaptchaV2Token;
        String v2Token = this.recaptchaV2Token;
        // Each token is compared null-safely, where null matches only null and otherwise
        // String.equals decides; the first mismatch returns false without checking later tokens.
        if (v2Token == null) {
            if (otherV2Token != null) {
                return false;
            }
        } else if (!v2Token.equals(otherV2Token)) {
            return false;
        }
        String playIntegrity = this.playIntegrityToken;
        if (playIntegrity == null) {
            if (otherPlayIntegrityToken != null) {
                return false;
            }
        } else if (!playIntegrity.equals(otherPlayIntegrityToken)) {
            return false;
        }
        String enterpriseToken = this.recaptchaEnterpriseToken;
        if (enterpriseToken == null) {
            return otherEnterpriseToken == null;
        } else {
            return enterpriseToken.equals(otherEnterpriseToken);
        }
    }

    @Override
    public final int hashCode() {
        String v2Token = this.recaptchaV2Token;
        // Each token hash is folded in by XOR and then multiplied by 1000003, in field order; with
        // all three tokens null every XOR is with 0, so the result is 1000003 cubed in wrapping
        // int arithmetic.
        int firstHash = (1000003 ^ (v2Token == null ? 0 : v2Token.hashCode())) * 1000003;
        String playIntegrity = this.playIntegrityToken;
        int secondHash = (firstHash ^ (playIntegrity == null ? 0 : playIntegrity.hashCode())) * 1000003;
        String enterpriseToken = this.recaptchaEnterpriseToken;
        return secondHash ^ (enterpriseToken != null ? enterpriseToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String v2Token = this.recaptchaV2Token;
        String playIntegrity = this.playIntegrityToken;
        String enterpriseToken = this.recaptchaEnterpriseToken;
        // The builder is started with the labels and the first two tokens, then passed with the
        // enterprise token and closing brace to a helper that returns the final string.
        StringBuilder sb = androidx.compose.foundation.m_2.r("AttestationResult{recaptchaV2Token=", v2Token,
                ", playIntegrityToken=", playIntegrity, ", recaptchaEnterpriseToken=");
        return unnamed.TextUtils2.prependAndAppend(enterpriseToken, "}", sb);
    }
}
