// Stand-in for the engine's camera: the viewport a sprite is drawn for.
package camera;

public class Camera {
}
