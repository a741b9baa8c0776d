/*
 * Flagged key base that fixes the critical flag to false and adds nothing else.
 */
package crypto.keys;

public abstract class AbstractUnflaggedKey extends AbstractFlaggedKey {
    protected AbstractUnflaggedKey() {
        super(false);
    }
}
