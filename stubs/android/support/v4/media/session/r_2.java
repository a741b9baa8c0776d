// Stand-in for the Flutter engine's reply to one method call (the engine is a host program no registry serves):
// the call's outcome goes back to Dart through reply, encoded with the codec of the handler's channel.
package android.support.v4.media.session;

import androidx.work.impl.model.TaggedHandler;
import androidx.work.impl.model.i;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public final class r_2 extends MethodChannel.ReplyResult {
    public r_2(TaggedHandler handler, BinaryMessenger.BinaryReply reply, boolean flag) {
        super((MethodCodec) ((i) handler.secondary).c, reply);
    }
}
