/*
 * Runs the wallpaper end to end through WallpaperHost: the service, its engine and the real GL
 * thread. The test reads scene state only from inside a frame, through host.read. Each test starts
 * a fresh host and stops it afterwards. The tests cover the first frames, the slideshow fade,
 * stars thrown by a finger, settings changed while the scene runs, and what hiding the wallpaper
 * or losing its surface does to the GL thread. Where the scene needs several frames to reach a
 * state, until() polls it frame by frame instead of sleeping for a fixed time.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.game.sprites.FallingStar;
import assets.Assets;
import core.PreferenceReader;
import engine.GameEngine;
import graphics.TextureAtlas;
import talbera.RenderThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AdUtils;

/**
 * The wallpaper as the system runs it: service, engine, GL thread and scene.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Created by start before each test and torn down by stop after it.
     */
    private WallpaperHost host;

    @Before
    public void start() {
        host = new WallpaperHost();
    }

    @After
    public void stop() {
        host.stop();
    }

    private String backgroundPath(FallingScene scene) {
        // The background texture is an atlas, and the path of its first source names the image
        // being shown.
        return ((TextureAtlas) scene.currentTexture.texture).sources.get(0).path;
    }

    // Waits, frame by frame, until the scene on the GL thread meets the condition.
    private void until(java.util.function.Predicate<FallingScene> condition) throws Exception {
        // Gives up with an error after 400 frames; each read is also bounded by host.read's own
        // 20-second wait.
        for (int i = 0; i < 400; i++) {
            if (host.read(() -> condition.test(host.scene()))) return;
        }
        throw new AssertionError("the scene never got there");
    }

    @Test
    public void createsTheSceneAndMovesItsParticles() throws Exception {
        // Two frames let the scene finish creating before its state is read.
        host.frames(2);
        float[] before = host.read(() -> {
            FallingScene scene = host.scene();
            assertNotNull(Assets.regions.get("star"));
            assertNotNull(Assets.regions.get("particle_2"));
            // At the default settings the scene has 10 main particles and shows the first
            // background of set 2.
            assertEquals(10, scene.activeSprites.size());
            assertEquals("textures/background_2_1.jpg", backgroundPath(scene));
            assertTrue(scene.currentTexture.texture.isLoaded());
            return new float[] {scene.activeSprites.get(0).view.getX(), scene.activeSprites.get(0).view.getY()};
        });
        host.frames(2);
        float[] after = host.read(() -> new float[] {host.scene().activeSprites.get(0).view.getX(),
                host.scene().activeSprites.get(0).view.getY()});
        // At least one coordinate of the first particle has changed across the two frames.
        assertTrue(before[0] != after[0] || before[1] != after[1]);
        assertFalse(host.service.gamePaused);
    }

    @Test
    public void slideshowFadesInTheNextBackground() throws Exception {
        // Moving the change time into the past on the GL thread makes the next frame start the
        // change.
        host.read(() -> host.scene().nextChangeTime = System.currentTimeMillis() - 1);
        // The fade first adds a next layer. Once it ends, that layer is gone, the index is 2, and
        // the root holds only the new background at full alpha.
        until(scene -> scene.transitioning && scene.nextLayer != null);
        until(scene -> !scene.transitioning && scene.nextLayer == null);
        host.read(() -> {
            FallingScene scene = host.scene();
            assertEquals(2, scene.textureIndex);
            assertEquals("textures/background_2_2.jpg", backgroundPath(scene));
            assertEquals(1f, scene.currentLayer.getAlpha(), 0f);
            assertEquals(1, scene.root.children.size());
            return null;
        });
    }

    @Test
    public void fingerThrowsStarsThatFadeAndAreRecycled() throws Exception {
        host.touch(MotionEvent.ACTION_DOWN, 100, 200);
        // The 50-pixel move to the right gives a spawn velocity x of 50 and a wind angle of 0. The
        // spawn point keeps the touch x and flips y against the screen height.
        host.touch(MotionEvent.ACTION_MOVE, 150, 200);
        host.frames(2);
        host.read(() -> {
            FallingScene scene = host.scene();
            assertTrue(scene.spawning);
            assertEquals(150, scene.spawnPoint.x, 0f);
            assertEquals(AdUtils.height - 200, scene.spawnPoint.y, 0f);
            assertEquals(50, scene.spawnVelocity.x, 0f);
            assertEquals(0, scene.windAngle, 0f);
            assertFalse(scene.drops.isEmpty());
            FallingStar star = scene.drops.get(0);
            // Stars start within 10 pixels of the spawn point.
            assertEquals(150, star.startX, 10f);
            assertEquals(AdUtils.height - 200, star.startY, 10f);
            return null;
        });
        // After the finger lifts, spawning stops and each star is removed; the pool's locked count
        // of 0 shows that all of them went back.
        host.touch(MotionEvent.ACTION_UP, 150, 200);
        until(scene -> !scene.spawning && scene.drops.isEmpty());
        assertTrue(host.read(() -> host.scene().dropPool.toString()).endsWith("locked: 0"));
    }

    @Test
    public void settingChangesReachTheRunningScene() throws Exception {
        host.frames(1);
        // A preference written from the test thread reaches the running scene, and the particle
        // count follows within some frames.
        PreferenceReader.setInt("particles_main_count", 20, true);
        until(scene -> scene.activeSprites.size() == 20);
        PreferenceReader.setInt("particles_main_type", 4, true);
        // Checked at once, with no frame in between, so the type change loads its region during
        // the write itself.
        assertNotNull(Assets.regions.get("particle_4"));
        // Putting the value into the map and saving it also reaches the scene: on the next frame
        // the layer fills the screen exactly.
        PreferenceReader.values.put("filling_options", "stretch");
        PreferenceReader.save();
        host.read(() -> {
            assertEquals(AdUtils.width, host.scene().currentLayer.getWidth(), 0f);
            assertEquals(AdUtils.height, host.scene().currentLayer.getHeight(), 0f);
            return null;
        });
        // With the slideshow off, background type 5 shows image 5 of the set.
        PreferenceReader.setBoolean("background_changing", false, true);
        PreferenceReader.setInt("background_type", 5, true);
        until(scene -> scene.currentTexture != null && backgroundPath(scene).endsWith("background_2_5.jpg"));
        PreferenceReader.setBoolean("stars_secondary_enabled", false, true);
        PreferenceReader.setBoolean("particles_main_enabled", false, true);
        // Turning both kinds of particle off sets their lists to null, not just empty.
        until(scene -> scene.drops == null && scene.activeSprites == null);
        PreferenceReader.setFloat("particles_main_size", 0.5f, true);
        PreferenceReader.setFloat("particles_main_speed", 2f, true);
        PreferenceReader.setInt("particles_main_move_direction", 1, true);
        // Turning particles on spawns them on the main thread: hidden, so no frame runs meanwhile.
        host.engine.onVisibilityChanged(false);
        Thread.sleep(100);
        PreferenceReader.setBoolean("particles_main_enabled", true, true);
        // Checked straight after the write, so the 20 sprites were made during that call.
        assertEquals(20, host.scene().activeSprites.size());
        host.engine.onVisibilityChanged(true);
    }

    @Test
    public void hidingPausesAndALostSurfaceWaitsForTheGlThread() throws Exception {
        host.frames(1);
        // Kept so that the same thread object can be checked after hiding.
        RenderThread thread = host.engine.glThread;
        host.engine.onVisibilityChanged(false);
        assertTrue(host.service.gamePaused);
        // The GL thread gives up EGL on its own schedule, hence the 100 ms wait. The frame counter
        // is then sampled 200 ms apart to show that no frames run while hidden.
        Thread.sleep(100);
        assertFalse(thread.hasEgl);
        long frames = GameEngine.getInstance().frames;
        Thread.sleep(200);
        assertEquals(frames, GameEngine.getInstance().frames);
        host.engine.onVisibilityChanged(true);
        // Showing the wallpaper again resumes frames.
        host.frames(2);
        assertNotEquals(frames, GameEngine.getInstance().frames);
        // Checked right after the call with no wait: onSurfaceDestroyed returns only once the GL
        // thread has finished the surface and dropped EGL.
        host.engine.onSurfaceDestroyed(host.engine.getSurfaceHolder());
        assertTrue(thread.surfaceFinished);
        assertFalse(thread.hasEgl);
        assertNull(thread.eglOwner);
    }
}
