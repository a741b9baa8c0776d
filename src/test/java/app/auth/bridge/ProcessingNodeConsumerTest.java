package app.auth.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import androidx.camera.core.ImageProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture edge's consumer: live packets reach the executor, aborted ones are only closed, also when aborted in the queue. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingNodeConsumerTest {

    @Test
    public void kindZeroDeliversTheFinalImageAndAnAbortedPacketIsOnlyClosedEvenOnceQueued() {
        List<Runnable> queued = new ArrayList<>();
        ProcessingNode node = new ProcessingNode(queued::add);
        List<ImageProxy> finals = new ArrayList<>();
        List<ImageProxy> postviews = new ArrayList<>();
        ProcessingRequest request = new ProcessingRequest(finals::add, postviews::add);
        ImageProxy image = mock(ImageProxy.class);

        new ProcessingNodeConsumer(node, 0).accept(new CryptoUtils(request, image));
        assertEquals(1, queued.size());
        queued.get(0).run();
        assertSame(image, finals.get(0));
        assertEquals(0, postviews.size());

        request.status.aborted = true;
        ImageProxy late = mock(ImageProxy.class);
        new ProcessingNodeConsumer(node, 1).accept(new CryptoUtils(request, late));
        assertEquals(1, queued.size());
        verify(late).close();
        verify(image, never()).close();

        // Aborted while it waited for the executor: the image is closed, not handed on.
        ProcessingRequest waiting = new ProcessingRequest(finals::add, postviews::add);
        ImageProxy queuedImage = mock(ImageProxy.class);
        new ProcessingNodeConsumer(node, 0).accept(new CryptoUtils(waiting, queuedImage));
        waiting.status.aborted = true;
        queued.get(1).run();
        verify(queuedImage).close();
        assertEquals(1, finals.size());
    }
}
