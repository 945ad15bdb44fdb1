package app.wallpaper;

/**
 * Runnable that recycles all active drops and nulls the list.
 */
public class ClearDropsTask implements Runnable {

    public final FallingScene scene;

    public ClearDropsTask(FallingScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // Returns each drop to dropPool, then leaves drops null until initScene creates a new
        // list.
        if (scene.drops != null) {
            for (int i = 0; i < scene.drops.size(); i++) {
                scene.dropPool.recycleEntry(scene.drops.get(i));
            }
            scene.drops = null;
        }
    }
}
