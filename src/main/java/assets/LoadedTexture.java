package assets;

import graphics.Texture;
import shape.Shape;

/**
 * A texture with the region cut from it; both are dropped when the texture is released.
 */
public class LoadedTexture {

    public Texture texture;
    public Shape region;

    public LoadedTexture(Texture texture, Shape region) {
        this.texture = texture;
        this.region = region;
    }
}
