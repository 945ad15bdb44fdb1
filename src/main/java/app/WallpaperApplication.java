package app;

import android.app.Application;

import core.PreferenceReader;
import engine.GameEngine;

/**
 * Gives every entry point the app context and the user's settings.
 */
public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameEngine.context = this;
        PreferenceReader.load(this);
    }
}
