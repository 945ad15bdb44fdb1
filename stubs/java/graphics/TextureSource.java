// Stand-in for the engine's texture source: an image (or a blank fill) placed at x, y in an atlas.
package graphics;

public class TextureSource {

    // Asset path, or null for a blank fill.
    public final String path;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public TextureSource(String path, int x, int y, int width, int height) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
