// Stand-in for the engine's texture: a size that is loaded into or unloaded from its manager.
package graphics;

public class Texture {

    public final TextureManager manager;
    public final int width;
    public final int height;

    public Texture(TextureManager manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLoaded() {
        return manager.loaded.contains(this);
    }

    public void load() {
        manager.loaded.add(this);
    }

    public void unload() {
        manager.loaded.remove(this);
    }
}
