package app.wallpaper;

/**
 * Runnable that tears down the FallingScene: releases both pools and the
 * scene graph layers, then calls initScene() to rebuild.
 */
public class ReleaseTask implements Runnable {

    public final BackgroundScene owner;

    public ReleaseTask(BackgroundScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only a FallingScene owner works here; any other BackgroundScene subclass makes this cast
        // throw ClassCastException.
        FallingScene scene = (FallingScene) owner;

        scene.dropPool.release();

        scene.foregroundLayer.detach();
        scene.foregroundLayer.dispose();
        scene.foregroundLayer = null;

        scene.spritePool.release();

        scene.layer.detach();
        scene.layer.dispose();
        scene.layer = null;

        // The sprite pool was just released, so the live count restarts at zero.
        scene.spriteCount = 0;

        scene.root.detach();
        scene.root.dispose();
        scene.root = null;

        // Runs last, because everything it rebuilds was nulled above.
        owner.initScene();
    }
}
