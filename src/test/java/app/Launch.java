package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.consent.ConsentManager;
import app.consent.LauncherConsentActivity;
import app.consent.RevokeRefreshCallback;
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
 * touches it and prints the scene; then opens the settings and consent screens and writes a PNG of
 * each under target/, and asks for consent with the policy index served on localhost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        WallpaperHost host = new WallpaperHost();
        host.frames(60);
        host.touch(MotionEvent.ACTION_DOWN, AdUtils.width / 2f, AdUtils.height / 2f);
        for (int i = 1; i <= 20; i++) {
            host.touch(MotionEvent.ACTION_MOVE, AdUtils.width / 2f + 10 * i, AdUtils.height / 2f);
            host.frames(1);
        }
        host.touch(MotionEvent.ACTION_UP, AdUtils.width / 2f + 200, AdUtils.height / 2f);
        System.out.println(host.read(() -> {
            FallingScene scene = host.scene();
            return "Wallpaper " + AdUtils.width + "x" + AdUtils.height + " after " + GameEngine.getInstance().frames
                    + " frames: background " + scene.textureIndex + " (" + scene.currentLayer.width + "x"
                    + scene.currentLayer.height + "), particles " + scene.activeSprites.size() + " active, "
                    + scene.spritePool + ", falling stars " + scene.drops.size() + " active, "
                    + GameEngine.getInstance().m.loaded.size() + " textures loaded";
        }));
        host.stop();

        snapshot(Robolectric.buildActivity(SecondaryParticlesSettingsActivity.class).setup().get(),
                "target/settings.png");
        LauncherConsentActivity consent = Robolectric.buildActivity(LauncherConsentActivity.class).setup().get();
        snapshot(consent, "target/consent.png");

        // The policy path, as after a revoke: the index served on localhost picks the form's options.
        ConsentManager.getInstance().requestConsent(consent, false, false, null, new RevokeRefreshCallback(consent));
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(form == null ? "No consent form: is the policy index served on localhost:8765?"
                : "Consent form shown for policy " + consent.getSharedPreferences("policy_prefferences", 0)
                        .getString("policy_url", "(default)"));
    }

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
