// Stand-in for the engine's debug log: writes through android.util.Log.
package logging;

import android.util.Log;

public class EngineLog {

    public static void debug(String message) {
        Log.d("AndEngine", message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
