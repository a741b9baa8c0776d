/*
 * Abstract subtype of AbstractUnflaggedKeyBase with no members, so its critical flag is false.
 */
package crypto.keys;

public abstract class AbstractUnflaggedKeyVariant extends AbstractUnflaggedKeyBase {
}
