// Stand-in for the firebase_auth plugin's pigeon codec (the plugin is pub source, not served by a registry): the
// standard codec of Flutter's messages.
package messaging;

import io.flutter.plugin.common.StandardMessageCodec;

public class MessageCodec extends StandardMessageCodec {
}
