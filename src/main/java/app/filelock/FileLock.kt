/*
 * Pairs a per-path in-process ReentrantLock with an OS file lock on "<name>.lck" inside dir. Every
 * instance whose lock file has the same absolute path shares one ReentrantLock through the
 * companion map, so threads in the process take turns. Only the outermost write lock opens the
 * file and takes the channel lock, and only the outermost unlock closes it. Each lock call must be
 * matched by exactly one unlock from the same thread.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class FileLock(name: String, dir: File, val blocking: Boolean) {

    companion object {
        val locks = HashMap<String, Lock>()
    }

    val lockFile = File(dir, "$name.lck")
    var channel: FileChannel? = null
    /**
     * Creating the lock inside the map's monitor means two instances made at the same time for one
     * path cannot end up with different locks.
     */
    val threadLock = synchronized(locks) {
        locks.getOrPut(lockFile.absolutePath) {
            ReentrantLock()
        }
    }

    fun lock(write: Boolean) {
        val lockFile = this.lockFile

        threadLock.lock()

        // Only the outermost acquire (hold count 1) takes the file lock, so a reentrant call does
        // not open the file a second time.
        if (write && (threadLock as ReentrantLock).holdCount == 1) {
            var channel: FileChannel? = null
            try {
                lockFile.parentFile?.mkdirs()

                channel = FileOutputStream(lockFile).channel
                channel.lock()
                this.channel = channel
            } catch (e: IOException) {
                closeQuietly(channel)
                this.channel = null
            }
        }
    }

    fun unlock() {
        if ((threadLock as ReentrantLock).holdCount == 1) {
            closeQuietly(channel)
        }

        threadLock.unlock()
    }

    private fun closeQuietly(channel: FileChannel?) {
        try {
            channel?.close()
        } catch (_: IOException) {
        }
    }
}
