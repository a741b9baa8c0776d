package androidx.work;

/**
 * Common base of the list input and the work stub; it holds nothing itself.
 */
public class x_2 {
}
