/*
 * Static helpers that fold short call sequences into one call: StringBuilder text building,
 * one-step hash mixing, a linear remap, a Compose remembered-value update, and filling CameraX
 * SurfaceCombination lists. Helpers that take a StringBuilder append to the caller's builder and
 * return its whole text, earlier content included, leaving the builder changed. The order of the
 * output follows each body, which can differ from the parameter order.
 */
package unnamed;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class TextUtils2
{
    /**
     * The key goes to updateRememberedValue before apply receives index and block; keep that order.
     */
    public static void setNodeKeyValue(int key, Composer composer, int index, kotlin.jvm.functions.Function2 block) {
        composer.updateRememberedValue(key);
        composer.apply(index, block);
    }

    public static void addConfigPair(
            SurfaceConfig.ConfigType type1,
            SurfaceConfig.ConfigSize size1,
            SurfaceCombination list,
            SurfaceConfig.ConfigType type2,
            SurfaceConfig.ConfigSize size2) {
        // Both configs go into the same combination, (type1, size1) before (type2, size2).
        list.addSurfaceConfig(SurfaceConfig.create(type1, size1));
        list.addSurfaceConfig(SurfaceConfig.create(type2, size2));
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static float lerp(float point, float inMid, float inScale, float outMid) {
        // Maps point linearly from around inMid to around outMid: point 5, inMid 3, inScale 2 and
        // outMid 10 give (5 − 3)·2 + 10 = 14.
        return (point - inMid) * inScale + outMid;
    }

    public static int hashFloatMix(float float1, int int2, int int1) {
        // Each hash helper computes (hash of one value + an int) · another int and wraps silently
        // on overflow; here the float's hash is added to int2 and the sum is multiplied by int1.
        return (Float.hashCode(float1) + int2) * int1;
    }

    public static int hashIntMix(int constant, int intValue, int prime) {
        // Integer.hashCode returns its argument, so (7, 3, 31) gives (7 + 3)·31 = 310.
        return (Integer.hashCode(constant) + intValue) * prime;
    }

    public static int hashBoolMix(int prime, int intValue, boolean boolValue) {
        // Boolean.hashCode is 1231 for true and 1237 for false; prime is added and intValue
        // multiplies, so (0, 31, true) gives 1231·31 = 38161.
        return (Boolean.hashCode(boolValue) + prime) * intValue;
    }

    public static int hashLongMix(int lastHashCode, long longValue, int prime) {
        // Long.hashCode xors the high and low 32 bits, so small non-negative longs hash to
        // themselves: (1, 5L, 31) gives (5 + 1)·31 = 186.
        return (Long.hashCode(longValue) + lastHashCode) * prime;
    }

    /**
     * Adds the pair to list1 and value to list2, then always returns a new SurfaceCombination.
     */
    public static SurfaceCombination addConfigToList(
            SurfaceConfig.ConfigType type,
            SurfaceConfig.ConfigSize size,
            SurfaceCombination list1,
            ArrayList list2,
            SurfaceCombination value) {
        list1.addSurfaceConfig(SurfaceConfig.create(type, size));
        list2.add(value);
        return new SurfaceCombination();
    }

    public static SurfaceCombination addToList(ArrayList list, SurfaceCombination value) {
        // The returned combination is a new empty one, not the value just added to list.
        list.add(value);
        return new SurfaceCombination();
    }

    public static ClassCastException castFailure(Iterator iterator) {
        // Consumes one element: next() throws NoSuchElementException on an exhausted iterator, and
        // getClass() throws NullPointerException on a null element; otherwise the exception is
        // returned, not thrown.
        Object next = iterator.next();
        next.getClass();
        return new ClassCastException();
    }

    public static String concatIntString(int intValue, String left, String right) {
        // The int goes between the two strings: (5, "a", "b") gives "a5b".
        return new StringBuilder(left).append(intValue).append(right).toString();
    }

    public static String appendLongAndString(long longValue, String string, StringBuilder sb) {
        // With sb holding "x", (42, "!") returns "x42!" and leaves sb holding that same text.
        sb.append(longValue);
        sb.append(string);
        return sb.toString();
    }

    public static String concatMixedFive(String str1, int int1, String str2, int int2, String str3) {
        return new StringBuilder(str1)
                .append(int1)
                .append(str2)
                .append(int2)
                .append(str3)
                .toString();
    }

    public static String concatAppend(String str1, String str2) {
        // StringBuilder(String) throws NullPointerException for a null first string, while later
        // null strings are appended as the text null.
        return new StringBuilder(str1).append(str2).toString();
    }

    public static String concatAppendThree(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3).toString();
    }

    public static String concatFour(String str1, String str2, String str3, String str4) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).toString();
    }

    public static String concatFive(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String prependAndAppend(String str1, String str2, StringBuilder sb) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        // Each append-then-char helper adds the value and then the character: with sb holding
        // "x=", (1.5f, ';') returns "x=1.5;".
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long l, char c) {
        sb.append(l);
        sb.append(c);
        return sb.toString();
    }

    public static String appendObject(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, String str, int i) {
        // The int is appended before the string: ("px", 12) on an empty sb gives "12px".
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newBuilderIntStrings(int value, String left, String right) {
        // Returns the builder rather than a String, so more can be appended to it; (5, "[", "]")
        // leaves it holding "[5]".
        return new StringBuilder(left).append(value).append(right);
    }

    public static StringBuilder newBuilderMixed(String str1, int int1, String string, int int2, String str2) {
        return new StringBuilder(str1).append(int1).append(string).append(int2).append(str2);
    }
}
