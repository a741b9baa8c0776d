package com.google.firebase.crashlytics.internal.common;

/**
 * String-building helpers shared by generated toString and message code.
 */
public final class j_2 {
    private j_2() {
    }

    /** Appends the four parts to sb in order. */
    public static void B(StringBuilder sb, String part1, String part2, String part3, String part4) {
        sb.append(part1).append(part2).append(part3).append(part4);
    }

    /** Appends the four parts to sb in order and returns all of sb's text. */
    public static String m(StringBuilder sb, String part1, String part2, String part3, String part4) {
        B(sb, part1, part2, part3, part4);
        return sb.toString();
    }

    /** The text followed by the number, e.g. (3, "size=") gives "size=3". */
    public static String g(int value, String text) {
        return text + value;
    }
}
