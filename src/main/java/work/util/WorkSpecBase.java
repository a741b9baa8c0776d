/*
 * Abstract subclass of f_2 with no members of its own.
 */
package work.util;

public abstract class WorkSpecBase extends androidx.work.impl.model.f_2 {
}
