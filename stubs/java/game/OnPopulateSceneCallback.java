// Stand-in for the engine's populate-scene callback type.
package game;

public interface OnPopulateSceneCallback {
}
