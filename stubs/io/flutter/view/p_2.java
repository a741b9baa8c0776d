// Stand-in for a Flutter engine interface whose members the shrinker removed (the engine is a host program no
// registry serves): CallbackHandler only declares it.
package io.flutter.view;

public interface p_2 {
}
