package app.wallpaper;

import assets.LoadedTexture;
import assets.TextureLoadTask;
import engine.GameEngine;
import support.AdUtils;

/**
 * Async texture loader for background transitions.
 *
 * onPostExecute():
 *   1. Assigns the loaded texture to owner.nextTexture
 *   2. Creates a new BackgroundSprite layer on top, fully transparent
 *   3. Applies the current scaling mode
 *   4. Calls super.onLoaded() with the texture
 */
public class TextureLoader extends TextureLoadTask {

    public final BackgroundScene owner;

    public TextureLoader(BackgroundScene owner) {
        this.owner = owner;
    }

    @Override
    public void onPostExecute(Object rawResult) {
        // This cast fails unless the load task yields a LoadedTexture.
        LoadedTexture texture = (LoadedTexture) rawResult;
        owner.nextTexture = texture;
        // nextTexture and nextLayer are set together, which releasePendingLayer relies on.
        owner.nextLayer = new BackgroundSprite(this, AdUtils.centerX, AdUtils.centerY,
                owner.nextTexture.region, GameEngine.getInstance().bufferManager);
        owner.root.attach(owner.nextLayer);
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        owner.nextLayer.blendSource = 770;
        owner.nextLayer.blendDestination = 771;
        owner.applyScaling(owner.nextLayer);
        // Starts invisible. BackgroundScene.onUpdate then raises alpha by 0.015 per frame until it
        // reaches 1.
        owner.nextLayer.setAlpha(0.0F);
        super.onLoaded(texture);
    }
}
