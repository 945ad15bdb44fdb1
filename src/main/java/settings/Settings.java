package settings;

import core.PreferenceReader;

/**
 * Třída pro uložení hodnot vlastních preferencí.
 */

public class Settings {
    /*------------------------------------- Background settings ------------------------------------*/
    // Options how should be image scaled int backgound.
    public static String fillingOptions = "crop";
    // Options between standard picture and custom set picture.
    public static String backgroundImageOptions = "background_standard";
    // Background color
    public static int imageColor = 0;
    // Path to custom background image.
    public static String imagePath = "";
    // Define which background type should be displayed.
    public static int backgroundType = 8;
    // Boolean for background changing mechanism.
    public static boolean backgroundChanging = true;
    // How long individual background should be displayed.
    public static int showTime = 5;

    /*--------------------------------------- Main particles ---------------------------------------*/
    // Which particle type should be used.
    public static int particlesMainType = 2;
    // Count of main paricles to render.
    public static int particlesMainCount = 10;
    // Are main particles enabled.
    public static boolean particlesMainEnabled = true;
    // Basic value for particle size and minimum/maximum value.
    public static float particlesMainSize = 1.0f;
    /**
     * Derived in load() as size ± 0.2 and never read from preferences; both stay 0 until load()
     * runs.
     */
    public static float particlesMainSizeMin;
    public static float particlesMainSizeMax;
    // Particle speed and minimum/maximum border.
    public static float particlesMainSpeed = 1.5f;
    /**
     * Derived in load() as speed ± 0.15; both stay 0 until load() runs.
     */
    public static double particlesMainSpeedMin;
    public static double particlesMainSpeedMax;
    // Direction into which paricles should move.
    public static int particlesMainMoveDirection = 4;

    /*-------------------------------------- Secondary stars ---------------------------------------*/
    // Boolean for secondary stars existence
    public static boolean starsSecondaryEnabled = true;
    // Alpha for secondary stars fading
    public static float starsSecondaryAlphaFading = 0.0225f;
    // Types of secondary stars movement.
    public static int starsSecondaryMoveType = 1;
    // Maximum amount of secondary stars to render.
    public static int starsSecondaryCount = 0;

    /**
     * Metoda pro načtení nastavení do statických proměnných, aby se nemuselo přistupovat k preferencím.
     */
    public static void load() {
        // Background settings.
        fillingOptions = PreferenceReader.getString("filling_options");
        // Each read replaces the field's initializer, so the defaults above hold only until load()
        // runs.
        backgroundImageOptions = PreferenceReader.getString("background_image_options");
        imageColor = PreferenceReader.getInt("image_color");
        imagePath = PreferenceReader.getString("image_path");
        backgroundType = PreferenceReader.getInt("background_type");
        backgroundChanging = PreferenceReader.getBoolean("background_changing");
        showTime = PreferenceReader.getInt("show_time");

        // Main particles
        particlesMainEnabled = PreferenceReader.getBoolean("particles_main_enabled");
        particlesMainCount = PreferenceReader.getInt("particles_main_count");
        particlesMainSize = PreferenceReader.getFloat("particles_main_size");
        // Example: size 1.0 gives a range of 0.8 to 1.2; a size below 0.2 gives a negative
        // minimum.
        particlesMainSizeMin = particlesMainSize - 0.2f;
        particlesMainSizeMax = particlesMainSize + 0.2f;
        particlesMainSpeed = PreferenceReader.getFloat("particles_main_speed");
        // Example: speed 1.5 gives 1.35 to 1.65; the float result is widened to double.
        particlesMainSpeedMin = particlesMainSpeed - 0.15f;
        particlesMainSpeedMax = particlesMainSpeed + 0.15f;
        particlesMainMoveDirection = PreferenceReader.getInt("particles_main_move_direction");
        particlesMainType = PreferenceReader.getInt("particles_main_type");

        // Secondary stars
        starsSecondaryEnabled = PreferenceReader.getBoolean("stars_secondary_enabled");
        starsSecondaryMoveType = PreferenceReader.getInt("stars_secondary_move_type");
        starsSecondaryAlphaFading = PreferenceReader.getFloat("stars_secondary_alpha_fading");
        starsSecondaryCount = PreferenceReader.getInt("stars_secondary_count");
    }
}
