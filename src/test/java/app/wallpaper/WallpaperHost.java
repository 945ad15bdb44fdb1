package app.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import engine.GameEngine;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import support.AdUtils;
import talbera.TalbeRaService;

/**
 * Plays the system's part for the wallpaper: starts the service and its engine, hands the engine a
 * surface and shows it; the GL thread then runs the frames.
 */
public class WallpaperHost {

    public final ServiceController<CatsWallpaperService> controller;
    public final CatsWallpaperService service;
    public final TalbeRaService.GLEngine engine;

    public WallpaperHost() {
        controller = Robolectric.buildService(CatsWallpaperService.class).create();
        service = controller.get();
        engine = (TalbeRaService.GLEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, AdUtils.width, AdUtils.height);
        engine.onVisibilityChanged(true);
    }

    public FallingScene scene() {
        return (FallingScene) service.scene;
    }

    // Runs the call on the GL thread at the start of a frame, so it sees the scene between updates.
    public <T> T read(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        GameEngine.runOnUpdateThread(task);
        long deadline = System.currentTimeMillis() + 20000;
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no frame ran");
            Thread.sleep(5);
        }
        return task.get();
    }

    // Lets n more frames run, with the main thread's posts handled meanwhile.
    public void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) read(() -> null);
    }

    public void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    public void stop() {
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
        controller.destroy();
    }
}
