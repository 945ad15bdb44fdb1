// Stand-in for the engine's blank texture source: an empty fill the size of its atlas.
package assets;

import graphics.TextureSource;

public class BlankTextureSource extends TextureSource {

    public BlankTextureSource(int width, int height) {
        super(null, 0, 0, width, height);
    }
}
