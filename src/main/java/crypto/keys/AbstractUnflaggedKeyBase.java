/*
 * Flagged key base that fixes the critical flag to false; two subtypes extend it.
 */
package crypto.keys;

public abstract class AbstractUnflaggedKeyBase extends AbstractFlaggedKey {
    protected AbstractUnflaggedKeyBase() {
        super(false);
    }
}
