package core;

import engine.GameEngine;

public class AppStrings {

    // A string resource of the app, read through the application context.
    public static String get(int resId) {
        return GameEngine.context.getString(resId);
    }
}
