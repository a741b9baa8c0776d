/*
 * Parameterized key base whose constructor always passes false for the critical flag.
 */
package crypto.keys;

public abstract class AbstractNonFlaggedKey extends AbstractParameterizedKey {
    protected AbstractNonFlaggedKey() {
        super(false);
    }
}
