// Stand-in for CameraX camera-core's UseCase (no served version of camera-core): the base type of a
// camera use case. The app's code names the type only.
package androidx.camera.core;

public abstract class UseCase {
}
