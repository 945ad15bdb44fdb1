// Stand-in for the ads SDK's logger: writes its messages to android.util.Log.
package game;

import android.util.Log;

public final class SpawnAreas {

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
