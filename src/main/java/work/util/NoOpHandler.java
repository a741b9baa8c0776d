/*
 * Final class implementing AttachmentEvaluator with no members of its own.
 */
package work.util;

public final class NoOpHandler implements AttachmentEvaluator {
}
