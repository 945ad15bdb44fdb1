/*
 * Supplies BouncingParticle sprites to a ParticleScene's pool; each new one is built with the
 * given index and world and laid out before it is handed back.
 */
package app.wallpaper;

import app.game.sprites.BouncingParticle;
import app.game.sprites.GameWorld;
import app.game.sprites.Sprite;
import mediation.AdapterHolder;

/**
 * Pooled object factory for BouncingParticle sprites used by ParticleScene.
 */
public class SpritePool extends AdapterHolder {

    public final ParticleScene scene;

    public SpritePool(ParticleScene scene) {
        super(2);
        this.scene = scene;
    }

    @Override
    public Sprite createEntry(int idx, GameWorld notifier) {
        BouncingParticle particle = new BouncingParticle(idx, notifier);
        particle.layout();
        return particle;
    }
}
