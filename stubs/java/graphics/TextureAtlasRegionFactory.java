// Stand-in for the engine's atlas region factory: places asset images in an atlas and cuts regions sized from them.
package graphics;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import shape.TextureRegion;

public class TextureAtlasRegionFactory {

    public static void createFromSource(TextureAtlas atlas, TextureSource source, int x, int y) {
        atlas.sources.add(new TextureSource(source.path, x, y, source.width, source.height));
        atlas.modified = true;
    }

    public static TextureRegion createFromAsset(TextureAtlas atlas, Context context, String path, int x, int y) {
        TextureSource source = place(atlas, context, path, x, y);
        return new TextureRegion(atlas, x, y, source.width, source.height, false);
    }

    // The region of the first tile of a sheet of columns x rows tiles.
    public static TextureRegion createTiledFromAsset(TextureAtlas atlas, Context context, String path, int x, int y, int columns, int rows) {
        TextureSource source = place(atlas, context, path, x, y);
        return new TextureRegion(atlas, x, y, source.width / columns, source.height / rows, false);
    }

    // Reads the image size from the asset; a missing or unreadable asset fails.
    public static TextureSource place(TextureAtlas atlas, Context context, String path, int x, int y) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to load texture source: " + path, e);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        TextureSource source = new TextureSource(path, x, y, bounds.outWidth, bounds.outHeight);
        atlas.sources.add(source);
        atlas.modified = true;
        return source;
    }
}
