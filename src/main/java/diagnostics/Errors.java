package diagnostics;

import android.util.Log;

public class Errors {

    /**
     * Reports an error the caller cannot recover from; the caller decides how to go on.
     */
    public static void fatal(String message) {
        Log.e("Errors", message);
    }
}
