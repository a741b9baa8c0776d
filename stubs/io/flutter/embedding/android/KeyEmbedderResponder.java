// Stand-in for Flutter's KeyEmbedderResponder (the engine is a host program no registry serves): the
// physical keys pressed now, each with its logical key.
package io.flutter.embedding.android;

import java.util.HashMap;

public class KeyEmbedderResponder implements KeyboardManager.Responder {
    public final HashMap<Long, Long> pressingRecords = new HashMap<>();
}
