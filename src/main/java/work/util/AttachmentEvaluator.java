package work.util;

/**
 * Decides how an agent attaches to the running process.
 */
public interface AttachmentEvaluator {
}
