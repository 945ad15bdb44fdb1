// Stand-in for the engine's bitmap texture atlas: a texture built from the sources placed in it.
package z5;

import graphics.Texture;
import graphics.TextureManager;
import graphics.TextureSource;

import java.util.ArrayList;

public class a_2 extends Texture {

    public final c6.a_2 format;
    public final x5.f_2 options;
    // Sources placed in the atlas.
    public final ArrayList<TextureSource> i = new ArrayList<>();
    // Set when the sources changed since the last load.
    public boolean e;

    public a_2(TextureManager manager, int width, int height, c6.a_2 format, x5.f_2 options) {
        super(manager, width, height);
        this.format = format;
        this.options = options;
    }

    @Override
    public void load() {
        e = false;
        super.load();
    }
}
