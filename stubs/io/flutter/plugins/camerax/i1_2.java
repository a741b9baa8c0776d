// Stand-in for a type of the camera_android_camerax Flutter plugin (pub source, not served): held as a type only.
package io.flutter.plugins.camerax;

public class i1_2 {
}
