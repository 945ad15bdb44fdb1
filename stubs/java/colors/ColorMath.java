// Stand-in for androidx core's colour maths: alpha replacement and source-over compositing of ARGB colours.
package colors;

import android.graphics.Color;

public final class ColorMath {

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Draws foreground over background: alpha a = fa + ba(1 - fa), each channel weighted by its alpha. */
    public static int composite(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int back = ba * (255 - fa) / 255;
        int a = fa + back;
        if (a == 0) {
            return 0;
        }
        return Color.argb(a,
                (Color.red(foreground) * fa + Color.red(background) * back) / a,
                (Color.green(foreground) * fa + Color.green(background) * back) / a,
                (Color.blue(foreground) * fa + Color.blue(background) * back) / a);
    }
}
