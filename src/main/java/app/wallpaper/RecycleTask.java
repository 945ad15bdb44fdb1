package app.wallpaper;

/**
 * Runnable that recycles all particles and clears the sprite list.
 */
public class RecycleTask implements Runnable {

    public final ParticleScene scene;

    public RecycleTask(ParticleScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // Does nothing when the active sprite list is already null.
        ParticleScene.clearSprites(scene);
    }
}
