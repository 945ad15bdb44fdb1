package app.wallpaper;

/**
 * Runnable that resets the scene by clearing sprites and
 * re-spawning the initial batch.
 */
public class ResetTask implements Runnable {

    public final ParticleScene scene;

    public ResetTask(ParticleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // Clearing first returns the old particles to the pool and resets spriteCount before a new
        // batch is spawned.
        if (scene.activeSprites != null) {
            ParticleScene.clearSprites(scene);
        }
        scene.spawnInitialSprites();
    }
}
