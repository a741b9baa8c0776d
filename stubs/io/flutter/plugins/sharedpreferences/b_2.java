// Stand-in for the shared_preferences plugin's message codec (that plugin's classes are not in this tree): the
// standard codec, as DependencyProvider builds it.
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.StandardMessageCodec;

public class b_2 extends StandardMessageCodec {
    public b_2(int kind) {
    }
}
