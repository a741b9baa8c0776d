// Stand-in for the Flutter engine's mouse cursor plugin (the engine is a host program no registry serves): it keeps
// the system cursor kind Dart last asked for.
package io.flutter.plugin.mouse;

public class a_2 {
    public String cursorKind;

    public void a(String kind) {
        cursorKind = kind;
    }
}
