package app.auth.bridge;

import java.util.concurrent.Executor;

/** Processes captured images on its blocking executor, off the thread that receives them. */
public class ProcessingNode {
    public final Executor executor;

    public ProcessingNode(Executor executor) {
        this.executor = executor;
    }
}
