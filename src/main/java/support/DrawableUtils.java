/*
 * Picks a decoder by mode, opens a namespace-aware XML pull parser over an asset file, and writes
 * opacity and summed ancestor elevation into a ShapeBackground's state, refreshing only when a
 * value changes. loadXml reads assets through engine.GameEngine.context, which must already be
 * set.
 */
package support;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DrawableUtils {

    public static decoding.Decoder createDecoder(int mode) {
        // Mode 1 gives AlternateDecoder; 0 and any other value give StandardDecoder.
        switch (mode) {
            case 0:
            default:
                return new shapes.StandardDecoder();
            case 1:
                return new shapes.AlternateDecoder();
        }
    }

    public static xml.XmlAsset loadXml(String filename) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            return new xml.XmlAsset(parser, engine.GameEngine.context.getAssets().open(filename), filename, false);
        } catch (XmlPullParserException e) {
            // Both failures report the same fatal message and then throw null, which raises
            // NullPointerException, so no parser is ever returned after a failure.
            diagnostics.Errors.fatal("File " + filename + " could not load");
            throw null;
        } catch (IOException e) {
            diagnostics.Errors.fatal("File " + filename + " could not load");
            throw null;
        }
    }


    public static void setOpacity(View view, float opacity) {
        Drawable drawable = view.getBackground();
        // Backgrounds of any other type are left untouched.
        if (drawable instanceof shapes.ShapeBackground) {
            shapes.ShapeBackground background = (shapes.ShapeBackground) drawable;
            shapes.ShapeBackground.State drawableState = background.state;
            // Skipping unchanged values avoids a needless refresh.
            if (drawableState.opacity != opacity) {
                drawableState.opacity = opacity;
                background.refresh();
            }
        }
    }

    public static void updateElevation(View view, shapes.ShapeBackground drawable) {
        boolean overlayEnabled = false;
        elevation.ElevationSettings overlay = drawable.state.overlay;
        if (overlay != null && overlay.enabled) {
            overlayEnabled = true;
        }
        // Without an enabled overlay, the stored parentElevation is left as it is.
        if (overlayEnabled) {
            float z = 0.0f;
            // Adds the elevation of each ancestor View and stops at the first parent that is not a
            // View; parents at 2 and 4 give 6.
            for (ViewParent vp = view.getParent(); vp instanceof View; vp = vp.getParent()) {
                z += ((View) vp).getElevation();
            }
            shapes.ShapeBackground.State drawableState;
            if ((drawableState = drawable.state).parentElevation != z) {
                drawableState.parentElevation = z;
                drawable.refresh();
            }
        }
    }
}
