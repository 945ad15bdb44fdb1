// Stand-in for Material's shape drawable: fills its bounds at its opacity and redraws when its state changes.
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShapeBackground extends Drawable {

    public final State state = new State();
    public final Paint paint = new Paint();

    public void refresh() {
        invalidateSelf();
    }

    /**
     * Fills the whole bounds rectangle at the paint's alpha scaled by the state's opacity, unlike
     * Material's shape drawable, which draws its shaped outline.
     */
    @Override
    public void draw(Canvas canvas) {
        int alpha = paint.getAlpha();
        paint.setAlpha(Math.round(alpha * state.opacity));
        canvas.drawRect(getBounds(), paint);
        paint.setAlpha(alpha);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class State {
        public float opacity = 1f;
        public float parentElevation;
        public elevation.ElevationSettings overlay;
    }
}
