/*
 * Checks the scene's rules directly on the test thread: background scaling, the slideshow clock,
 * where main particles enter and how they are reused, the touch bounce, the sprite pool and the
 * falling stars. setUp builds the scene by hand instead of through the service and GL thread. It
 * uses a 1080×1920 screen at scale 1, two small texture regions under the names the scene asks
 * for, and four edge spawn areas. Tests then set scene fields or Settings values and call
 * onUpdate, layout or tick themselves, so each result comes from a known state.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.game.sprites.BouncingParticle;
import app.game.sprites.FallingStar;
import app.game.sprites.Sprite;
import areas.BottomEdgeSpawnArea;
import areas.LeftEdgeSpawnArea;
import areas.RightEdgeSpawnArea;
import areas.SpawnArea;
import areas.TopEdgeSpawnArea;
import assets.Assets;
import engine.GameEngine;
import graphics.Texture;
import graphics.TextureManager;
import shape.TextureRegion;
import settings.Settings;
import spawn.SpawnAreas;
import sprite.TexturedSprite;
import support.AdUtils;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the wallpaper's jobs rest on, checked on the scene without the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

    /**
     * A new scene for each test.
     */
    private FallingScene scene;

    @Before
    public void setUp() {
        new GameEngine(null);
        // The screen size the scene lays out against; every edge coordinate below is worked from
        // 1080 and 1920.
        AdUtils.width = 1080;
        AdUtils.height = 1920;
        AdUtils.scaleFactor = 1;
        Settings.load();
        // Replaced so that the scene finds these two region names without loading assets.
        Assets.regions = new HashMap<>();
        Assets.regions.put("particle_2", region(40, 40));
        Assets.regions.put("star", region(20, 20));
        // Replaces the shared spawn-area list, so random placement uses these four screen edges.
        SpawnAreas.areas = new SpawnArea[] {new TopEdgeSpawnArea(), new BottomEdgeSpawnArea(),
                new LeftEdgeSpawnArea(), new RightEdgeSpawnArea()};
        scene = new FallingScene();
        scene.initScene();
    }

    /**
     * A region covering the whole texture, not rotated.
     */
    private static TextureRegion region(int width, int height) {
        return new TextureRegion(new Texture(new TextureManager(), width, height), 0, 0, width, height, false);
    }

    @Test
    public void backgroundIsCroppedOrStretchedToTheScreen() {
        TexturedSprite layer = new TexturedSprite(0, 0, region(64, 36), null);
        Settings.fillingOptions = "crop";
        // Crop scales by the scene's texture size, not the layer's region. 1024×576 is wider than
        // the screen, so the height fills 1920 and the width becomes 1920·1024/576 ≈ 3413.3, which
        // keeps the aspect ratio.
        scene.textureWidth = 1024;
        scene.textureHeight = 576;
        scene.applyScaling(layer);
        assertEquals(1920 * 1024 / 576f, layer.getWidth(), 0.01f);
        assertEquals(1920, layer.getHeight(), 0f);
        // 576×1024 has the screen's own ratio (576/1024 = 1080/1920 = 0.5625), so crop fits it
        // exactly.
        scene.textureWidth = 576;
        scene.textureHeight = 1024;
        scene.applyScaling(layer);
        assertEquals(1080, layer.getWidth(), 0f);
        assertEquals(1920, layer.getHeight(), 0f);
        Settings.fillingOptions = "stretch";
        // Stretch ignores the ratio and the layer's current 1×1 size and sets the layer to the
        // screen.
        layer.setSize(1, 1);
        scene.applyScaling(layer);
        assertEquals(1080, layer.getWidth(), 0f);
        assertEquals(1920, layer.getHeight(), 0f);
    }

    @Test
    public void slideshowSkipsTheIntervalsItMissed() {
        Settings.backgroundChanging = true;
        // onUpdate gets a zero delta, so the change is driven by the wall clock against
        // nextChangeTime. Being 35 s late with a 10 s interval moves the index from 1 to 4, three
        // steps instead of one.
        scene.intervalMillis = 10000;
        scene.textureIndex = 1;
        scene.nextChangeTime = System.currentTimeMillis() - 35000;
        scene.onUpdate(0);
        assertEquals(4, scene.textureIndex);
        // Cleared so that each case starts with no fade under way.
        scene.transitioning = false;
        // From 19, the same lateness wraps past the last background and lands on 3.
        scene.textureIndex = 19;
        scene.nextChangeTime = System.currentTimeMillis() - 35000;
        scene.onUpdate(0);
        assertEquals(3, scene.textureIndex);
        scene.transitioning = false;
        // Only just overdue at 20, one step wraps to 1 and starts the fade.
        scene.textureIndex = 20;
        scene.nextChangeTime = System.currentTimeMillis() - 1;
        scene.onUpdate(0);
        assertEquals(1, scene.textureIndex);
        assertTrue(scene.transitioning);
    }

    @Test
    public void particlesEnterFromTheChosenEdgeAndAreReplacedOffScreen() {
        // Slack in pixels for the bounds checks below.
        float half = 24;
        for (int direction = 0; direction < 4; direction++) {
            Settings.particlesMainMoveDirection = direction;
            BouncingParticle particle = (BouncingParticle) scene.spritePool.acquireEntry(1, scene);
            particle.layout();
            // h is half the laid-out sprite's width. Each direction centres the particle just past
            // one edge, with 2 pixels over it: 0 at x = 1080 + h − 2, 1 at y = −h + 2, 2 at x = −h
            // + 2, 3 at y = 1920 + h − 2. Even directions are checked on x and odd ones on y.
            float h = particle.view.getWidth() / 2;
            float[] expected = {1080 + h - 2, -h + 2, -h + 2, 1920 + h - 2};
            float actual = direction % 2 == 0 ? particle.view.getX() : particle.view.getY();
            assertEquals(expected[direction], actual, 0.01f);
            particle.tick(0);
            // The first tick does not recycle the particle: ignoreUpdate, which recycling sets,
            // stays false.
            assertFalse(((TexturedSprite) particle.view).ignoreUpdate);
            scene.spritePool.recycleEntry(particle);
        }
        // With direction 4, each of 20 particles lies on or past some edge and within 24 pixels of
        // the screen.
        Settings.particlesMainMoveDirection = 4;
        for (int i = 0; i < 20; i++) {
            Sprite particle = scene.spritePool.acquireEntry(1, scene);
            float x = particle.view.getX(), y = particle.view.getY();
            assertTrue(x >= -half && x <= 1080 + half && y >= -half && y <= 1920 + half);
            assertTrue(x <= 0 || x >= 1080 || y <= 0 || y >= 1920);
            scene.spritePool.recycleEntry(particle);
        }
        Sprite leaving = scene.activeSprites.get(0);
        int count = scene.activeSprites.size();
        // Moving a live particle well left of the screen makes its next tick replace it. The
        // unchanged count and the identity check show that the same object is reused and moved to
        // the end of the list.
        leaving.view.setPosition(-100, 500);
        leaving.tick(0);
        // Recycled, then handed out again from the pool and laid out at an edge.
        assertEquals(count, scene.activeSprites.size());
        assertSame(leaving, scene.activeSprites.get(count - 1));
        assertTrue(leaving.view.getX() >= -half);
    }

    @Test
    public void aTouchSpeedsAParticleUpUntilItSlowsBack() {
        // For each direction, 4 included, the cruise velocity after layout is recorded before the
        // touch.
        BouncingParticle particle = (BouncingParticle) scene.activeSprites.get(0);
        for (int direction = 0; direction <= 4; direction++) {
            Settings.particlesMainMoveDirection = direction;
            particle.layout();
            particle.view.setPosition(500, 500);
            particle.tick(0);
            float cruiseX = particle.velocityX, cruiseY = particle.velocityY;
            // Touch y is flipped against scene y, so screen y 1920 − 500 meets the particle at
            // scene y 500, 5 pixels to its right. The touch sets the speed to 25 whatever the
            // cruise speed was.
            particle.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 505, 1920 - 500, 0));
            assertEquals(25, Math.hypot(particle.velocityX, particle.velocityY), 0.001f);
            particle.tick(0);
            assertTrue(particle.bounced);
            // Every tick here has zero delta, so the slow-down ends after a count of ticks, within
            // 200. It then restores the cruise velocity exactly.
            for (int i = 0; i < 200 && particle.bounced; i++) particle.tick(0);
            assertFalse(particle.bounced);
            assertEquals(cruiseX, particle.velocityX, 0f);
            assertEquals(cruiseY, particle.velocityY, 0f);
        }
    }

    @Test
    public void poolHandsBackRecycledSprites() {
        scene.spritePool.release();
        SpritePool pool = new SpritePool(scene);
        Sprite first = pool.acquireEntry(1, scene);
        // The counts show one sprite leaving the unlocked side when acquired and returning when
        // recycled.
        assertEquals("unlocked: 0 (from 1 arrays); locked: 1", pool.toString());
        pool.recycleEntry(first);
        assertEquals("unlocked: 1 (from 1 arrays); locked: 0", pool.toString());
        // Recycling sets ignoreUpdate on the view, and acquiring the same object clears it. With
        // nothing left unlocked, the next acquire makes a new sprite.
        assertTrue(first.view instanceof TexturedSprite && ((TexturedSprite) first.view).ignoreUpdate);
        assertSame(first, pool.acquireEntry(1, scene));
        assertFalse(((TexturedSprite) first.view).ignoreUpdate);
        assertNotSame(first, pool.acquireEntry(1, scene));
    }

    @Test
    public void starsFadeAndAreRecycledNearlyTransparentOrBelowTheScreen() {
        Settings.starsSecondaryAlphaFading = 0.02f;
        Settings.starsSecondaryMoveType = 0;
        FallingStar star = (FallingStar) scene.dropPool.acquireEntry(1, scene);
        scene.drops.add(star);
        star.startX = 500;
        star.startY = 1000;
        // Chosen so the position can be worked by hand: y = startY + driftY·t + ½·gravity·t².
        star.gravity = -1200;
        star.driftX = 0;
        star.driftY = 400;
        star.tick(0.5f);
        star.tick(0.5f);
        // Two 0.5 s ticks give the value at t = 0.5, 1000 + 200 − 150 = 1050, not at the 1.0 s the
        // ticks add up to.
        assertEquals(1000 + 400 * 0.5f - 150, star.view.getY(), 0.01f);
        // With fading at 0.02, removal goes by tick count even though every delta is zero: after
        // 47 ticks the star is still listed, and the 48th removes it.
        for (int i = 3; i < 48; i++) star.tick(0);
        assertTrue(scene.drops.contains(star));
        star.tick(0);
        assertFalse(scene.drops.contains(star));
        FallingStar falling = (FallingStar) scene.dropPool.acquireEntry(1, scene);
        // The removed star went back to the pool, so the pool hands it out again.
        assertSame(star, falling);
        scene.drops.add(falling);
        // Starting below the screen with elapsed reset, the star is removed on its first tick.
        falling.startY = -1;
        falling.elapsed = 0;
        falling.tick(0);
        assertFalse(scene.drops.contains(falling));
    }
}
