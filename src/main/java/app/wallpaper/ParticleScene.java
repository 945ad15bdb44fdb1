package app.wallpaper;

import app.game.sprites.GameWorld;
import app.game.sprites.Sprite;
import entity.SpriteViewImpl;
import geometry.MathUtils;
import java.util.ArrayList;
import mediation.AdapterHolder;
import settings.Settings;
import support.AdUtils;

/**
 * Background scene with pooled particles spread over the screen.
 */
public class ParticleScene extends BackgroundScene implements GameWorld {

    // Layer the particles are attached to
    public SpriteViewImpl layer;

    // Active particle sprites
    public ArrayList<Sprite> activeSprites;

    // Sprite object pool
    public AdapterHolder spritePool;

    public int spriteCount = 0;

    // Removes every active particle into the pool and clears the list.
    public static void clearSprites(ParticleScene scene) {
        // A null list means the scene is already cleared. spriteCount is reset only in that
        // branch.
        if (scene.activeSprites != null) {
            for (int i = 0; i < scene.activeSprites.size(); i++) {
                scene.spritePool.recycleEntry(scene.activeSprites.get(i));
            }
            scene.activeSprites = null;
            scene.spriteCount = 0;
        }
    }

    // Spawns Settings.particlesMainCount particles at random positions across the screen.
    public final void spawnInitialSprites() {
        // Replaces the list without recycling old entries, so callers clear first.
        activeSprites = new ArrayList<>();
        for (int i = 0; i < Settings.particlesMainCount; i++) {
            Sprite sprite = spawnSprite();
            if (sprite != null)
                sprite.view.setPosition(
                        MathUtils.randomFloat(0.0F, AdUtils.width),
                        MathUtils.randomFloat(0.0F, AdUtils.height));
        }
    }

    public final Sprite spawnSprite() {
        // The check uses >, so up to particlesMainCount + 1 sprites can exist. For example, a count of
        // 10 still spawns an 11th. Returns null at the cap.
        if (spriteCount > Settings.particlesMainCount) return null;
        Sprite sprite = spritePool.acquireEntry(1, this);
        // Pooled sprites may still have a parent. Attaching only detached views avoids attaching
        // one twice.
        if (!sprite.view.hasParent()) layer.attach(sprite.view);
        activeSprites.add(sprite);
        spriteCount++;
        return sprite;
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
    }

    @Override
    public void initScene() {
        throw null;
    }
}
