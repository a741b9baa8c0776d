package app.threading2;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void everyThreadGetsTheNameAndRunsItsRunnable() throws InterruptedException {
        AtomicReference<String> ranOn = new AtomicReference<>();
        NamedThreadFactory factory = new NamedThreadFactory("uploader");
        Thread thread = factory.newThread(() -> ranOn.set(Thread.currentThread().getName()));
        assertEquals("uploader", factory.newThread(() -> { }).getName());
        thread.start();
        thread.join();
        assertEquals("uploader", ranOn.get());
    }
}
