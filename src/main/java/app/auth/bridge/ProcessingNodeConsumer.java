/*
 * Receives CryptoUtils packets for a ProcessingNode and either drops or forwards each one. A
 * packet whose request is aborted has its resource closed; otherwise the packet is wrapped in a
 * LayoutCompat and queued on the node's executor.
 */
package app.auth.bridge;

import androidx.core.util.Consumer;

import app.util.AppUtils;

public final class ProcessingNodeConsumer implements Consumer {
    /**
     * Selects the variant: 0 forwards with LayoutCompat tag 1, and any other value forwards with
     * tag 0 and also calls AppUtils.truncateLogTag on abort.
     */
    public final int kind;
    public final ProcessingNode node;

    public ProcessingNodeConsumer(ProcessingNode owner, int type) {
        this.kind = type;
        this.node = owner;
    }

    @Override
    public final void accept(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    CryptoUtils packet = (CryptoUtils) obj;
                    // Aborted packets are closed here and never reach the executor, so their
                    // resource is released on this path.
                    if (packet.request.status.aborted) {
                        packet.resource.close();
                        return;
                    } else {
                        this.node.executor.execute(new LayoutCompat(this.node, packet, 1));
                        return;
                    }
                default:
                    CryptoUtils packet2 = (CryptoUtils) obj;
                    if (packet2.request.status.aborted) {
                        AppUtils.truncateLogTag("ProcessingNode");
                        packet2.resource.close();
                        return;
                    } else {
                        this.node.executor.execute(new LayoutCompat(this.node, packet2, 0));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones from close, leaves accept unchanged, since
            // Consumer.accept cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
