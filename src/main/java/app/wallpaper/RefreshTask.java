package app.wallpaper;

/**
 * Runnable that releases the background layers and loads the
 * background for the current texture index.
 */
public class RefreshTask implements Runnable {

    public final BackgroundScene owner;

    public RefreshTask(BackgroundScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Unloads the old textures before loadBackground attaches a new layer.
        BackgroundScene.releasePendingLayer(owner);
        owner.loadBackground();
    }
}
