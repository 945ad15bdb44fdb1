/*
 * Runs under Robolectric with native graphics, so views draw real pixels into bitmaps. The
 * wallpaper part works only through WallpaperHost calls (frames, touch, read, which returns the
 * supplier's text, and stop), and the screen size comes from AdUtils. The activity part builds
 * each screen with setup, lets the main looper run and hands the activity to snapshot.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.consent.LauncherConsentActivity;
import app.settings.SecondaryParticlesSettingsActivity;
import app.wallpaper.FallingScene;
import app.wallpaper.WallpaperHost;
import engine.GameEngine;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import support.AdUtils;

/**
 * Not a test: the README's start command. Starts the wallpaper as the system would, lets it run,
 * touches it and prints the scene; then opens the settings screen and the launcher, which asks for
 * consent through the policy index served on localhost, chooses an option and writes a PNG of each
 * screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        WallpaperHost host = new WallpaperHost();
        host.frames(60);
        // A drag from the centre: down, then 20 moves 10 px apart with one frame after each, then
        // up at +200 px, where the last move ended.
        host.touch(MotionEvent.ACTION_DOWN, AdUtils.width / 2f, AdUtils.height / 2f);
        for (int i = 1; i <= 20; i++) {
            host.touch(MotionEvent.ACTION_MOVE, AdUtils.width / 2f + 10 * i, AdUtils.height / 2f);
            host.frames(1);
        }
        host.touch(MotionEvent.ACTION_UP, AdUtils.width / 2f + 200, AdUtils.height / 2f);
        // The report is built inside read from the scene and engine state, then printed.
        System.out.println(host.read(() -> {
            FallingScene scene = host.scene();
            return "Wallpaper " + AdUtils.width + "x" + AdUtils.height + " after " + GameEngine.getInstance().frames
                    + " frames: background " + scene.textureIndex + " (" + scene.currentLayer.width + "x"
                    + scene.currentLayer.height + "), particles " + scene.activeSprites.size() + " active, "
                    + scene.spritePool + ", falling stars " + scene.drops.size() + " active, "
                    + GameEngine.getInstance().textureManager.loaded.size() + " textures loaded";
        }));
        host.stop();

        // setup takes the activity through create, start, resume and visible, so its decor view is
        // laid out before drawing.
        snapshot(Robolectric.buildActivity(SecondaryParticlesSettingsActivity.class).setup().get(),
                "target/settings.png");
        // The launcher fetches the policy index served on localhost and shows the consent form.
        LauncherConsentActivity consent = Robolectric.buildActivity(LauncherConsentActivity.class).setup().get();
        // At most 200 rounds of idling and 25 ms sleeps, about 5 s in all, for the form to appear.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Without the server no form shows; the run prints a hint and ends without failing.
        if (form == null) {
            System.out.println("No consent form: is the policy index served on localhost:8765?");
            return;
        }
        System.out.println("Consent form shown for policy " + consent.getSharedPreferences("policy_prefferences", 0)
                .getString("policy_url", "(default)") + "; choosing non-personalized ads");
        // Neutral is the non-personalized button.
        form.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        snapshot(consent, "target/consent.png");
    }

    /**
     * Idles the looper so pending layout runs, then draws the decor view into a bitmap of its
     * size; a size of 0 makes createBitmap throw. PNG ignores the quality value of 100.
     */
    static void snapshot(Activity activity, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " screen written to " + file);
    }
}
