/*
 * Runs privileged actions through AccessController when that class can be loaded, and runs them
 * directly otherwise. Class initialization runs the ByteBuddy installation action through
 * doPrivileged and casts the result to AttachmentEvaluator. Reflection failures become
 * IllegalStateException, with the underlying exception kept as the cause.
 */
package work.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import net.bytebuddy.agent.ByteBuddyAgent$AttachmentTypeEvaluator$InstallationAction;

public abstract class PrivilegedActions {
    public static final int STATUS;

    static {
        STATUS = 0;
        // Runs during class initialization, so any exception here, including a ClassCastException
        // from a result that is not an AttachmentEvaluator, fails initialization of this class.
        AttachmentEvaluator evaluator = (AttachmentEvaluator) doPrivileged(ByteBuddyAgent$AttachmentTypeEvaluator$InstallationAction.INSTANCE);
    }

    public static Object doPrivileged(PrivilegedAction<?> privilegedAction) {
        try {
            // Looked up by reflection so this code still runs where AccessController cannot be
            // loaded; invoke gets a null receiver because doPrivileged is static.
            Method privileged = Class.forName("java.security.AccessController").
                    getMethod("doPrivileged", PrivilegedAction.class);
            return privileged.invoke(null, privilegedAction);
        } catch (InvocationTargetException exception) {
            // Unwraps the reflective wrapper so the exception thrown by the action itself becomes
            // the cause.
            throw new IllegalStateException("Failed to invoke access controller", exception.getTargetException());
        } catch (ClassNotFoundException ignored) { // No access controller: run the action directly.
            return privilegedAction.run();
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Failed to access access controller", exception);
        } catch (NoSuchMethodException exception) {
            throw new IllegalStateException("Failed to resolve well-known access controller method", exception);
        }
    }

}
