// Stand-in for the engine's create-scene callback type.
package game;

public interface OnCreateSceneCallback {
}
