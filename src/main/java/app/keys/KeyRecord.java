/*
 * Value object describing one key entry by status, numeric id, type and prefix, with equality,
 * hashing and a readable text form over all four fields.
 */
package app.keys;

import com.google.crypto.tink.KeyStatus;

import java.util.Objects;

public final class KeyRecord {
    public final KeyStatus status;

    public final int keyId;

    public final String keyType;

    public final String keyPrefix;

    public KeyRecord(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof KeyRecord)) {
            return false;
        }

        KeyRecord that = (KeyRecord) object;
        // Status is compared with ==, so only the same status instance matches; keyType and
        // keyPrefix must not be null, or equals throws NullPointerException.
        return  this.status == that.status &&
                this.keyId == that.keyId &&
                this.keyType.equals(that.keyType) &&
                this.keyPrefix.equals(that.keyPrefix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, keyId, keyType, keyPrefix);
    }

    @Override
    public String toString() {
        // For example, id 42, type T and prefix P give (status=S, keyId=42, keyType='T',
        // keyPrefix='P'), where S is the status's own text.
        return "(" +
                "status=" + status +
                ", keyId=" + keyId +
                ", keyType='" + keyType + '\'' +
                ", keyPrefix='" + keyPrefix + '\'' +
                ')';
    }

}
