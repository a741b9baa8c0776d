/*
 * Root of the key classes here: stores one immutable critical flag chosen by each subclass
 * constructor and marks every key as CipherParams.
 */
package crypto.keys;

import cipher.CipherParams;

public abstract class AbstractFlaggedKey implements CipherParams {

    public final boolean critical;

    public AbstractFlaggedKey(boolean critical) {
        this.critical = critical;
    }
}
