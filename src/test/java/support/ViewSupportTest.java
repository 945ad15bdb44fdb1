/*
 * Tests view and resource helpers under Robolectric. It covers AppCompat colour lists and
 * drawables, the choice of decoder and XML assets, opacity and ancestor elevation pushed into a
 * ShapeBackground, theme attributes, alpha blending and cursor column lookup. The refreshes
 * counter is shared by the steps within a test, so its expected values add up across them.
 */
package support;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import appcompat.AppCompatResources;
import com.ailot.cats_wallpaper.R;
import elevation.ElevationSettings;
import shapes.ShapeBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSupportTest {

    final Context context = RuntimeEnvironment.getApplication();
    int refreshes;
    /**
     * Counts refresh calls, so the test can tell when a helper really changed the shape's state.
     */
    final ShapeBackground shape = new ShapeBackground() {
        @Override public void refresh() { refreshes++; }
    };

    @Test
    public void appCompatLoadsColourStateListsAndDrawables() {
        ColorStateList list = AppCompatResources.getColorStateList(context, android.R.color.primary_text_light);
        // A negative attribute means the state is absent, so this asks for the disabled colour,
        // which must differ from the default.
        assertNotEquals(list.getDefaultColor(), list.getColorForState(new int[] {-android.R.attr.state_enabled}, 0));
        assertEquals(48, AppCompatResources.getDrawable(context, R.drawable.bgr1).getIntrinsicWidth());
    }

    @Test
    public void decodersAndXmlAssets() throws Exception {
        // Only 1 selects the alternate decoder; 0, 7 and other values fall back to the standard
        // one.
        assertTrue(DrawableUtils.createDecoder(0) instanceof shapes.StandardDecoder);
        assertTrue(DrawableUtils.createDecoder(1) instanceof shapes.AlternateDecoder);
        assertTrue(DrawableUtils.createDecoder(7) instanceof shapes.StandardDecoder);
        // loadXml reads through the engine's static context, so that context must be set first.
        engine.GameEngine.context = context;
        xml.XmlAsset asset = DrawableUtils.loadXml("xml/textures_xml/wallpaper.xml");
        asset.parser.nextTag();
        assertEquals("textures", asset.parser.getName());
        // A missing asset fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> DrawableUtils.loadXml("xml/missing.xml"));
    }

    @Test
    public void opacityAndParentElevationRefreshOnChange() {
        View view = new View(context);
        view.setBackground(shape);
        DrawableUtils.setOpacity(view, 0.5f);
        // Setting the same opacity again causes no second refresh.
        DrawableUtils.setOpacity(view, 0.5f);
        assertEquals(0.5f, shape.state.opacity, 0f);
        assertEquals(1, refreshes);
        View plain = new View(context);
        plain.setBackground(new ColorDrawable());
        // A background that is not a ShapeBackground is ignored without error.
        DrawableUtils.setOpacity(plain, 0.5f);

        FrameLayout outer = new FrameLayout(context), inner = new FrameLayout(context);
        outer.setElevation(2);
        inner.setElevation(4);
        view.setElevation(8);
        outer.addView(inner);
        inner.addView(view);
        // While the overlay is disabled, parentElevation stays 0.
        shape.state.overlay = new ElevationSettings();
        DrawableUtils.updateElevation(view, shape);
        assertEquals(0f, shape.state.parentElevation, 0f);
        shape.state.overlay.enabled = true;
        DrawableUtils.updateElevation(view, shape);
        DrawableUtils.updateElevation(view, shape);
        // The value is the sum of the ancestors' elevations, 2 + 4; the view's own 8 is left out.
        // The repeated update adds no refresh, so the count is one for opacity plus one here.
        assertEquals(6f, shape.state.parentElevation, 0f);
        assertEquals(2, refreshes);
    }

    @Test
    public void themeValuesAndColours() {
        View view = new View(context);
        int accent = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent}).getColor(0, 1);
        assertEquals(accent, ResourceUtils.getThemeColor(view, android.R.attr.colorAccent));
        assertEquals(accent, ResourceUtils.getThemeAttr(context, android.R.attr.colorAccent, 1));
        // The layout_width attribute is not in the theme, so the default 1 is returned.
        assertEquals(1, ResourceUtils.getThemeAttr(context, android.R.attr.layout_width, 1));
        String msg = assertThrows(IllegalArgumentException.class,
                () -> ResourceUtils.getThemeColor(view, android.R.attr.layout_width)).getMessage();
        // The error names the view's class and the attribute.
        assertTrue(msg, msg.startsWith("android.view.View ") && msg.contains("layout_width"));

        // This matches scaling the foreground alpha of 200 by 0.5 to 100 and drawing red over
        // opaque blue: red 255·100/255 = 100 (0x64), blue 255·155/255 = 155 (0x9b), alpha 255.
        assertEquals(0xff64009b, ResourceUtils.blendAlpha(0xff0000ff, 0xc8ff0000, 0.5f));
        assertEquals(0x80ff0000, ResourceUtils.blendAlpha(0, 0x80ff0000, 1f));
        // A factor of 0 over a transparent background leaves zero alpha, which gives 0.
        assertEquals(0, ResourceUtils.blendAlpha(0, 0xffffffff, 0f));
    }

    @Test
    public void cursorColumnFallsBackToQuotedName() {
        // The second column's name includes the backticks, so looking up "key" only works through
        // the quoted-name fallback; an unknown name throws.
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "`key`"});
        assertEquals(0, ResourceUtils.getColumnIndexSafe(cursor, "id"));
        assertEquals(1, ResourceUtils.getColumnIndexSafe(cursor, "key"));
        assertThrows(IllegalArgumentException.class, () -> ResourceUtils.getColumnIndexSafe(cursor, "none"));
    }
}
