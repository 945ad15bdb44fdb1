package assets;

import java.util.Map;

import engine.GameEngine;
import graphics.TextureAtlas;
import graphics.TextureAtlasRegionFactory;
import graphics.TextureFormat;
import graphics.TextureOptions;
import shape.Shape;
import shape.TextureRegion;

/**
 * Loaded atlases and regions by name. WallpaperScene rebuilds the maps under Assets.class.
 */
public class Assets {

    public static Map<String, TextureAtlas> atlases;
    public static Map<String, Shape> regions;
    public static Map<String, Shape> tiledRegions;

    // Name of the atlas whose region elements are being read.
    public static String currentAtlas;

    public static TextureFormat textureFormat(int code) {
        return TextureFormat.values()[code];
    }

    public static TextureOptions textureOptions(int code) {
        return TextureOptions.values()[code];
    }

    /**
     * An atlas of width x height holding the image at path, with its region. The texture is not
     * loaded yet.
     */
    public static LoadedTexture loadTexture(String path, int width, int height) {
        TextureAtlas atlas = new TextureAtlas(GameEngine.getInstance().textureManager, width, height, textureFormat(0), textureOptions(1));
        TextureRegion region = TextureAtlasRegionFactory.createFromAsset(atlas, GameEngine.context, path, 0, 0);
        return new LoadedTexture(atlas, region);
    }
}
