package metadata

import events.SessionMetadataStore
import java.util.concurrent.atomic.AtomicMarkableReference

/** A crash-report session's user data: [store] writes it to the session's files, [userId] is the user it names. */
class SessionMetadata(
    @JvmField val store: SessionMetadataStore,
    @JvmField val userId: AtomicMarkableReference<String?>
)
