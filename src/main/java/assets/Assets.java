package assets;

import java.util.Map;

import engine.GameEngine;
import shape.Shape;
import shape.TextureRegion;

/**
 * Loaded atlases and regions by name. WallpaperScene rebuilds the maps under Assets.class.
 */
public class Assets {

    public static Map<String, z5.a_2> atlases;
    public static Map<String, Shape> regions;
    public static Map<String, Shape> tiledRegions;

    // Name of the atlas whose region elements are being read.
    public static String currentAtlas;

    public static c6.a_2 textureFormat(int code) {
        return c6.a_2.values()[code];
    }

    public static x5.f_2 textureOptions(int code) {
        return x5.f_2.values()[code];
    }

    /**
     * An atlas of width x height holding the image at path, with its region. The texture is not
     * loaded yet.
     */
    public static LoadedTexture loadTexture(String path, int width, int height) {
        z5.a_2 atlas = new z5.a_2(GameEngine.getInstance().m, width, height, textureFormat(0), textureOptions(1));
        TextureRegion region = z5.b_2.a(atlas, GameEngine.context, path, 0, 0);
        return new LoadedTexture(atlas, region);
    }
}
