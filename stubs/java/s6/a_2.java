// Stand-in for the engine's debug log: writes through android.util.Log.
package s6;

import android.util.Log;

public class a_2 {

    public static void a(String message) {
        Log.d("AndEngine", message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
