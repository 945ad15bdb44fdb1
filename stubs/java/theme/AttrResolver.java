// Stand-in for Material's theme attribute resolver: looks an attribute up in the context's theme.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class AttrResolver {

    /** The resolved value, or null when the theme does not set the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int resolveRequired(Context context, int attr, String name) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires the theme attribute "
                    + context.getResources().getResourceName(attr) + " to be set");
        }
        return value.data;
    }
}
