/*
 * Parameterized key base whose no-argument constructor fixes the critical flag to false.
 */
package crypto.keys;

public abstract class AbstractUnflaggedParameterizedKey extends AbstractParameterizedKey {
    protected AbstractUnflaggedParameterizedKey() {
        super(false);
    }
}
