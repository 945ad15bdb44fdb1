// Stand-in for the engine's bitmap texture atlas: a texture built from the sources placed in it.
package graphics;

import java.util.ArrayList;

public class TextureAtlas extends Texture {

    public final TextureFormat format;
    public final TextureOptions options;
    // Sources placed in the atlas.
    public final ArrayList<TextureSource> sources = new ArrayList<>();
    // Set when the sources changed since the last load.
    public boolean modified;

    public TextureAtlas(TextureManager manager, int width, int height, TextureFormat format, TextureOptions options) {
        super(manager, width, height);
        this.format = format;
        this.options = options;
    }

    @Override
    public void load() {
        modified = false;
        super.load();
    }
}
