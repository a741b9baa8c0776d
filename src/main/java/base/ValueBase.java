package base;

/**
 * The base of the value holders (app.wrap.ValueHolderBase).
 */
public abstract class ValueBase {
}
