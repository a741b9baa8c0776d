package tasks;

import app.connectivity.NetworkStateStreamHandler;

// Runs one small task on the target with an argument, selected by opcode.
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int opcode;

    public TaskRunnable(Object target, Object argument, int opcode) {
        this.target = target;
        this.argument = argument;
        this.opcode = opcode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.opcode == 11) {
            // Hands the connection kinds to the stream's listener.
            ((NetworkStateStreamHandler) this.target).eventSink.success(this.argument);
        }
    }
}
