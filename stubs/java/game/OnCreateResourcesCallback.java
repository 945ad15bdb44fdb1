// Stand-in for the engine's create-resources callback type.
package game;

public interface OnCreateResourcesCallback {
}
