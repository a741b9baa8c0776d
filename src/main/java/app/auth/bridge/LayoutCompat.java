package app.auth.bridge;

/**
 * Runs one packet through its node: kind 1 hands the final image to the request, kind 0 the postview image.
 * A request aborted while its packet waited for the executor only has the image closed.
 */
public final class LayoutCompat implements Runnable {
    private final ProcessingNode node;
    private final CryptoUtils packet;
    private final int kind;

    public LayoutCompat(ProcessingNode node, CryptoUtils packet, int kind) {
        this.node = node;
        this.packet = packet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (packet.request.status.aborted) {
            packet.resource.close();
        } else if (kind == 1) {
            packet.request.onImage.accept(packet.resource);
        } else {
            packet.request.onPostview.accept(packet.resource);
        }
    }
}
