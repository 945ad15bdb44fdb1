/*
 * Plain JUnit checks of small helpers: a bottom-sheet click listener, texture-region coordinates,
 * a power-of-two test, Box's text form, a constant flag, TextureConfig's copy of its builder and
 * an angle constant.
 */
package library;

import static org.junit.Assert.*;

import app.texture.TextureConfig;
import app.util.MathUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import defaults.FalseFlag;
import geometry.MathUtils;
import graphics.Texture;
import sheet.SheetClickListener;
import shape.TextureRegion;
import sprites.Box;

import org.junit.Test;

public class LibraryPartsTest {

    @Test
    public void sheetClickMovesTheSheetToItsState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // perform returns true and moves the sheet to the state it was built with.
        assertTrue(new SheetClickListener(behavior, 4).perform(null, null));
        assertEquals(4, behavior.state);
    }

    @Test
    public void textureRegionEdgesAreFractionsOfTheTexture() {
        Texture texture = new Texture(null, 512, 256);
        TextureRegion r = new TextureRegion(texture, 64, 32, 128, 64, false);
        // Edges are pixel position over texture size: 64/512 = 0.125, 192/512 = 0.375, 32/256 =
        // 0.125, 96/256 = 0.375.
        assertArrayEquals(new float[] {0.125f, 0.375f, 0.125f, 0.375f},
                new float[] {r.getLeft(), r.getRight(), r.getTop(), r.getBottom()}, 0f);
        TextureRegion rotated = new TextureRegion(texture, 64, 32, 128, 64, true);
        // Rotated, the region spans 64 by 128 in the texture, so right is 128/512 = 0.25 and
        // bottom is 160/256 = 0.625. Width and height still report 128 and 64.
        assertArrayEquals(new float[] {0.125f, 0.25f, 0.125f, 0.625f},
                new float[] {rotated.getLeft(), rotated.getRight(), rotated.getTop(), rotated.getBottom()}, 0f);
        assertEquals(128f, rotated.getWidth(), 0f);
        assertEquals(64f, rotated.getHeight(), 0f);
    }

    @Test
    public void smallHelpers() {
        // MIN_VALUE has a single bit set and counts as a power of two; zero and -2 do not.
        assertTrue(MathUtil.isPowerOfTwo(1) && MathUtil.isPowerOfTwo(1 << 30) && MathUtil.isPowerOfTwo(Integer.MIN_VALUE));
        assertFalse(MathUtil.isPowerOfTwo(0) || MathUtil.isPowerOfTwo(6) || MathUtil.isPowerOfTwo(-2));
        class Tile extends Box {
            Tile() { super(4, 8, 32, 16); }
        }
        assertEquals("Tile( 32x16 @ 4/8 )", new Tile().toString());
        assertEquals(Boolean.FALSE, FalseFlag.instance.getFlag());

        TextureConfig.Builder b = new TextureConfig.Builder();
        b.reuse = true;
        TextureConfig config = new TextureConfig(b);
        b.level = 5;
        // The config copies the builder when it is made, so the later change to level does not
        // reach it, and its level stays 1.
        assertTrue(config.reuse && config.level == 1);

        assertEquals((float) Math.PI / 2, MathUtils.RAD_90, 1e-6f);
    }
}
