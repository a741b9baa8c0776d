/*
 * DH key base whose constructor always passes false for the critical flag.
 */
package crypto.keys;

public abstract class NonFlaggedDhKey extends AbstractDhKey {
    protected NonFlaggedDhKey() {
        super(false);
    }
}
