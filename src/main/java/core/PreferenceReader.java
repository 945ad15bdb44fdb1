/*
 * Holds every setting in one in-memory map: load fills it with the defaults taken from Settings,
 * then lays the package's stored SharedPreferences over them. Typed getters cast whatever object
 * the map holds. Setters change only the map unless asked to save, and save writes the whole map
 * back. load has to run before save, since save edits the preferences that load opens.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import settings.Settings;

/**
 * The user's settings: current values in memory, stored in the app's SharedPreferences. A key
 * that was never stored has the initial value of its settings.Settings field.
 */
public class PreferenceReader {

    /**
     * Null until load runs.
     */
    public static SharedPreferences preferences;

    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    // Taken when the class loads: Settings.load() reads from here before it assigns any field.
    public static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        // Keys must match the stored keys exactly: load overlays by key, so a different spelling
        // leaves the default in use.
        DEFAULTS.put("filling_options", Settings.fillingOptions);
        DEFAULTS.put("background_image_options", Settings.backgroundImageOptions);
        DEFAULTS.put("image_color", Settings.imageColor);
        DEFAULTS.put("image_path", Settings.imagePath);
        DEFAULTS.put("background_type", Settings.backgroundType);
        DEFAULTS.put("background_changing", Settings.backgroundChanging);
        DEFAULTS.put("show_time", Settings.showTime);
        DEFAULTS.put("particles_main_enabled", Settings.particlesMainEnabled);
        DEFAULTS.put("particles_main_count", Settings.particlesMainCount);
        DEFAULTS.put("particles_main_size", Settings.particlesMainSize);
        DEFAULTS.put("particles_main_speed", Settings.particlesMainSpeed);
        DEFAULTS.put("particles_main_move_direction", Settings.particlesMainMoveDirection);
        DEFAULTS.put("particles_main_type", Settings.particlesMainType);
        DEFAULTS.put("stars_secondary_enabled", Settings.starsSecondaryEnabled);
        DEFAULTS.put("stars_secondary_move_type", Settings.starsSecondaryMoveType);
        DEFAULTS.put("stars_secondary_alpha_fading", Settings.starsSecondaryAlphaFading);
        DEFAULTS.put("stars_secondary_count", Settings.starsSecondaryCount);
    }

    public static synchronized void load(Context context) {
        // Same file name as the default shared preferences: a package a.b stores in
        // a.b_preferences.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Clearing first drops unsaved changes and any key that neither source holds any more.
        values.clear();
        values.putAll(DEFAULTS);
        // Stored keys that are not in DEFAULTS are kept as well.
        values.putAll(preferences.getAll());
    }

    // Stores every current value; SharedPreferences tells its listeners of those that changed.
    public static synchronized void save() {
        SharedPreferences.Editor editor = preferences.edit();
        // Every entry is written, changed or not; apply updates memory at once and the disk in the
        // background.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Integer, Float and Boolean keep their type; any other value is written as a String.
            if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else editor.putString(entry.getKey(), (String) value);
        }
        editor.apply();
    }

    public static String getString(String key) {
        // A missing key gives null.
        return (String) values.get(key);
    }

    public static int getInt(String key) {
        // Casting then unboxing: a missing key throws NullPointerException, and a value of another
        // type throws ClassCastException.
        return (Integer) values.get(key);
    }

    public static float getFloat(String key) {
        return (Float) values.get(key);
    }

    public static boolean getBoolean(String key) {
        return (Boolean) values.get(key);
    }

    public static void setInt(String key, int value, boolean save) {
        // With save false the value lives only in memory, and the next load discards it.
        values.put(key, value);
        if (save) save();
    }

    public static void setFloat(String key, float value, boolean save) {
        values.put(key, value);
        if (save) save();
    }

    public static void setBoolean(String key, boolean value, boolean save) {
        values.put(key, value);
        if (save) save();
    }
}
