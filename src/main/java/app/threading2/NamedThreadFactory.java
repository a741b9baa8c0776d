/*
 * Builds threads through the JDK default factory and gives every thread the same fixed name.
 */
package app.threading2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable target) {
        // The task is wrapped first, so the new thread runs the wrapper rather than target itself.
        target = new com.bumptech.glide.load.engine.a_2(2, target);
        Thread thread = defaultFactory.newThread(target);
        thread.setName(threadName);
        return thread;
    }
}
