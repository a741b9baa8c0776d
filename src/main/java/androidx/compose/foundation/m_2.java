package androidx.compose.foundation;

/**
 * String-building helpers shared by generated toString and message code.
 */
public final class m_2 {
    private m_2() {
    }

    /** (a - b) * c + d. */
    public static int b(int a, int b, int c, int d) {
        return (a - b) * c + d;
    }

    /** A builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder r(String part1, String part2, String part3, String part4, String part5) {
        return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5);
    }

    /** The parts in the order part1, a, part2, b, e.g. (1, "index: ", ", size: ", 2) gives "index: 1, size: 2". */
    public static String i(int a, String part1, String part2, int b) {
        return part1 + a + part2 + b;
    }

    /** A builder that starts with the text ("null" for null), for the caller to go on appending. */
    public static StringBuilder q(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    /** The builder's text followed by the error's message, e.g. "Unhandled error: " + message. */
    public static String l(Throwable e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }

    /** The prefix followed by the value, e.g. (String.class, "Failed to load ") gives "Failed to load class java.lang.String". */
    public static String j(Object value, String prefix) {
        return prefix + value;
    }
}
