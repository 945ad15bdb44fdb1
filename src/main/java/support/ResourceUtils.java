/*
 * Resolves theme attributes through theme.AttrResolver, blends an overlay color over a base color
 * at a scaled alpha, and finds cursor columns with a backtick-quoted fallback.
 */
package support;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ResourceUtils {


    public static int getThemeColor(View view, int attributeResId) {
        return theme.AttrResolver.resolveRequired(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    public static int blendAlpha(int color, int overlayColor, float alphaFraction) {
        // Scales the overlay's own alpha, so alpha 200 with fraction 0.5 becomes 100 before it is
        // composited onto color.
        int alphaColor = colors.ColorMath.withAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction));
        return colors.ColorMath.composite(alphaColor, color);
    }

    public static int getThemeAttr(Context context, int attr, int fallbackResource) {
        TypedValue value = theme.AttrResolver.resolve(context, attr);
        // An attribute that does not resolve yields fallbackResource.
        return value != null ? value.data : fallbackResource;
    }

    public static int getColumnIndexSafe(Cursor cursor, String field) {
        int index = cursor.getColumnIndex(field);
        if (index >= 0) {
            return index;
        }
        // Retries with the name wrapped in backticks; if that also misses, getColumnIndexOrThrow
        // throws IllegalArgumentException.
        return cursor.getColumnIndexOrThrow("`" + field + "`");
    }
}
