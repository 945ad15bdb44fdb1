/*
 * Shows a full-screen background image and, while background changing is on, cycles through
 * numbered textures with a cross-fade. loadBackground builds the current layer synchronously.
 * onUpdate times each change and starts an asynchronous TextureLoader, whose result becomes
 * nextLayer; that layer is faded in and then promoted to current on the update thread. The release
 * methods unload textures before a fresh load.
 */
package app.wallpaper;

import assets.Assets;
import assets.LoadedTexture;
import assets.TextureLoadTask;
import camera.Camera;
import engine.GameEngine;
import entity.SpriteViewImpl;
import render.RenderState;
import settings.Settings;
import settings.SettingsBase;
import sprite.TexturedSprite;
import support.AdUtils;

public class BackgroundScene extends SettingsBase {

    public SpriteViewImpl root;

    public LoadedTexture currentTexture;
    public LoadedTexture nextTexture;

    public TexturedSprite currentLayer;
    public TexturedSprite nextLayer;

    public boolean transitioning = false;
    /**
     * Milliseconds between changes, set from Settings.showTime by resetTimer; onUpdate divides by
     * it.
     */
    public long intervalMillis;
    public long nextChangeTime;

    public long frameTime;

    public int textureWidth = 1024, textureHeight = 576;
    /**
     * Number in the texture file name; onUpdate keeps it in 1..20 and onSettingChanged sets it
     * from Settings.backgroundType.
     */
    public int textureIndex = 1;

    public void initScene() {
        throw null;
    }

    public final void loadBackground() {
        // Orientation 2 uses the 1024x576 images with name prefix 1; any other value uses 576x1024
        // with prefix 2, the same choice onUpdate makes.
        if (AdUtils.orientation == 2) {
            textureWidth = 1024;
            textureHeight = 576;
            currentTexture = Assets.loadTexture(
                    "textures/background_" + 1 + "_" + textureIndex + ".jpg",
                    textureWidth,
                    textureHeight);
        } else {
            textureWidth = 576;
            textureHeight = 1024;
            currentTexture = Assets.loadTexture(
                    "textures/background_" + 2 + "_" + textureIndex + ".jpg",
                    textureWidth,
                    textureHeight);
        }
        // The texture is loaded before the sprite is built on its region, and root must already be
        // set, since the layer is attached to it.
        currentTexture.texture.load();

        currentLayer = new TexturedSprite(
                AdUtils.centerX,
                AdUtils.centerY,
                currentTexture.region,
                GameEngine.getInstance().bufferManager) {

            @Override
            public void onPreDraw(RenderState gl, Camera viewport) {
                super.onPreDraw(gl, viewport);
                // Resets the render state after the sprite's own pre-draw step.
                gl.reset();
            }
        };

        root.attach(currentLayer);
        applyScaling(currentLayer);
    }

    public static void releasePendingLayer(BackgroundScene scene) {
        // The current layer goes first; the pending one is torn down the same way: detach,
        // dispose, unload its texture, clear every reference.
        scene.releaseCurrentLayer();
        if (scene.nextLayer != null) {
            scene.nextLayer.detach();
            scene.nextLayer.dispose();
            scene.nextLayer = null;
            scene.nextTexture.region = null;
            scene.nextTexture.texture.unload();
            scene.nextTexture.texture = null;
            scene.nextTexture = null;
        }
    }

    public final void releaseCurrentLayer() {
        if (currentLayer != null) {
            currentLayer.detach();
            currentLayer.dispose();
            currentLayer = null;
            currentTexture.region = null;
            currentTexture.texture.unload();
            currentTexture.texture = null;
            currentTexture = null;
        }
    }

    public final void applyScaling(TexturedSprite sprite) {
        if (sprite == null) return;

        if (Settings.fillingOptions.equals("stretch")) {
            sprite.setSize(AdUtils.width, AdUtils.height);
        } else if (Settings.fillingOptions.equals("crop")) {
            // Crop keeps the texture aspect and grows it until both sides cover the screen. For
            // example, a 1024x576 texture (aspect about 1.778) on a 1080x1920 screen gets height
            // 1920 and width about 3413, so neither correction below fires.
            float texW = textureWidth;
            float texH = textureHeight;
            float scrW = AdUtils.width;
            float scrH = AdUtils.height;
            float aspect = texW / texH;
            float nW = scrW;
            float nH = scrH;
            if (texH > texW) {
                nW = scrW;
                nH = scrW / aspect;
            } else {
                nH = scrH;
                nW = scrH * aspect;
            }
            // These corrections cover a first fit that leaves a gap: first grow to full height,
            // then to full width if it is still narrow.
            if (nH < scrH) {
                nW = scrH * aspect;
                nH = scrH;
            }
            if (nW < scrW) {
                nH = scrW / aspect;
                nW = scrW;
            }
            sprite.setSize(nW, nH);
        }
    }

    public final void resetTimer() {
        intervalMillis = Settings.showTime * 1000L;
        nextChangeTime = System.currentTimeMillis() + intervalMillis;
    }

    @Override
    public void onUpdate(float deltaTime) {
        if (Settings.backgroundChanging) {
            frameTime = System.currentTimeMillis();
            if (!transitioning) {
                // transitioning stays true from here until the faded-in layer is promoted, so no
                // second load starts in between.
                if (frameTime > nextChangeTime) {
                    transitioning = true;

                    long diff = frameTime - nextChangeTime;
                    try {
                        // Skip ahead by the number of intervals that have passed
                        int errorCompensation = Math.round(diff / intervalMillis);
                        if (errorCompensation > 1) {
                            textureIndex += errorCompensation;
                            if (textureIndex > 20) {
                                textureIndex = errorCompensation % 20;
                            }
                        } else {
                            textureIndex++;
                        }
                    } catch (Exception e) {
                        textureIndex++;
                    }

                    if (textureIndex > 20 || textureIndex < 1) {
                        textureIndex = 1;
                    }

                    String orientation = "2";
                    if (AdUtils.orientation == 2) {
                        textureWidth = 1024;
                        textureHeight = 576;
                        orientation = "1";
                    } else {
                        textureWidth = 576;
                        textureHeight = 1024;
                    }

                    // The load runs asynchronously, and updates in the transitioning state do
                    // nothing until TextureLoader sets nextLayer.
                    new TextureLoader(this).execute(new TextureLoadTask.Request(
                            textureWidth,
                            textureHeight,
                            "textures/background_" + orientation + "_" + textureIndex + ".jpg"));
                }
            } else if (nextLayer != null) {
                // Fade the incoming layer in, then swap it with the current one
                nextLayer.setAlpha(nextLayer.color.alpha + 0.015f);
                // At +0.015 per update, the fade from 0 takes about 67 updates.
                if (nextLayer.color.alpha >= 1.0f) {
                    nextLayer.setAlpha(1f);
                    transitioning = false;
                    // The next change is timed from the end of the fade, not from its start.
                    nextChangeTime = frameTime + intervalMillis;

                    // On the update thread, the old layer and texture are released and the
                    // faded-in pair becomes current.
                    GameEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            releaseCurrentLayer();

                            currentLayer = nextLayer;
                            currentTexture = nextTexture;
                            nextLayer = null;
                            nextTexture = null;
                        }
                    });
                }
            }
        }
        super.onUpdate(deltaTime);
    }

    public final void onSettingChanged() {
        if (!Settings.backgroundChanging) {
            // This runs only when automatic changing is off. The chosen fixed background replaces
            // the current one, and any fade in progress is dropped.
            if (textureIndex != Settings.backgroundType) {
                textureIndex = Settings.backgroundType;
                transitioning = false;
                resetTimer();

                GameEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        releasePendingLayer(BackgroundScene.this);
                        loadBackground();
                    }
                });
            }
        }
    }
}
