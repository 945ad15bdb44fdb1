// Stand-in for the wallpaper service's debug log: writes through android.util.Log.
package logging;

import android.util.Log;

public class Log2 {

    public static void log(String message) {
        Log.d("TalbeRa", message);
    }
}
