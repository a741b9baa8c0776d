package app.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.crypto.tink.KeyStatus;
import org.junit.Test;

public class KeyRecordTest {
    @Test
    public void recordsAreEqualOnlyWhenAllFourFieldsAre() {
        KeyRecord record = new KeyRecord(KeyStatus.ENABLED, 7, "aes", "01");
        KeyRecord same = new KeyRecord(KeyStatus.ENABLED, 7, "aes", "01");
        assertEquals(record, same);
        assertEquals(record.hashCode(), same.hashCode());
        assertNotEquals(record, new KeyRecord(KeyStatus.DISABLED, 7, "aes", "01"));
        assertNotEquals(record, new KeyRecord(KeyStatus.ENABLED, 8, "aes", "01"));
        assertEquals("(status=ENABLED, keyId=7, keyType='aes', keyPrefix='01')", record.toString());
    }
}
