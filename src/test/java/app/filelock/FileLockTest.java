package app.filelock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class FileLockTest {
    @Test
    public void aWriterHoldsTheFileLockAndLocksOfOneNameShareTheThreadLock() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();
        FileLock writer = new FileLock("db", dir, true);
        FileLock reader = new FileLock("db", dir, true);
        assertSame(writer.getThreadLock(), reader.getThreadLock());

        writer.lock(true);
        assertTrue(new File(dir, "db.lck").exists());
        assertNotNull(writer.getChannel());
        writer.unlock();
        assertFalse(writer.getChannel().isOpen());

        reader.lock(false);
        assertNull(reader.getChannel());
        reader.unlock();
    }

    @Test
    public void aWriterThatLocksTwiceKeepsTheFileLockUntilItsLastUnlock() throws Exception {
        FileLock writer = new FileLock("db", Files.createTempDirectory("locks").toFile(), true);
        writer.lock(true);
        writer.lock(true);
        writer.unlock();
        assertTrue(writer.getChannel().isOpen());
        writer.unlock();
        assertFalse(writer.getChannel().isOpen());
    }
}
