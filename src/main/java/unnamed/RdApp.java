/*
 * Enum of eleven constants whose ordinals follow declaration order; getEntries returns an
 * EnumEntries built once from values() during class initialization.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RdApp
{
    MANTRA, MORPHO, STARTEK, TATVIK, SECUGEN, EVOLUTE, ARATEK, MANTRAL1, STARTEKL1, FACE, MORPHOL1;
    
    private static final EnumEntries $ENTRIES;
    
    public static EnumEntries getEntries() {
        return RdApp.$ENTRIES;
    }
    
    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
