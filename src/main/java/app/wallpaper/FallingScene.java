package app.wallpaper;

import android.view.MotionEvent;

import app.game.sprites.BouncingParticle;
import app.game.sprites.FallingStar;
import app.game.sprites.GameWorld;
import app.game.sprites.Sprite;
import entity.SpriteViewImpl;
import geometry.MathUtils;
import geometry.Point;
import java.util.ArrayList;
import mediation.AdapterHolder;
import settings.Settings;
import support.AdUtils;

/**
 * Particle scene that additionally spawns pooled FallingStar drops
 * from the spawn point on a separate foreground layer.
 */
public class FallingScene extends ParticleScene {

    // Foreground layer (drops render here)
    public SpriteViewImpl foregroundLayer;

    // Drop sprite pool
    public AdapterHolder dropPool;
    public ArrayList<FallingStar> drops;

    // Spawn timing
    public int frameCounter = 0;

    // Base angle for new drops' drift
    public float windAngle;

    public boolean spawning;

    public Point spawnPoint = new Point();
    public Point spawnVelocity = new Point();

    // Builds the scene graph: root, particle layer and a foreground layer for drops.
    @Override
    public void initScene() {
        // root must exist before loadBackground or TextureLoader attach layers to it.
        attach(root = new SpriteViewImpl(0.0F, 0.0F));

        // The pool and layer must exist before spawnInitialSprites, which acquires entries and
        // attaches them.
        spritePool = new SpritePool(this);
        attach(layer = new SpriteViewImpl(0.0F, 0.0F));

        if (Settings.particlesMainEnabled) {
            spawnInitialSprites();
        }

        dropPool = new AdapterHolder(2) {
            @Override
            public FallingStar createEntry(int idx, GameWorld notifier) {
                FallingStar drop = new FallingStar(idx, notifier);
                drop.layout();
                return drop;
            }
        };

        attach(foregroundLayer = new SpriteViewImpl(0.0F, 0.0F));
        // starsSecondaryEnabled is checked again on every update. drops must be non-null whenever that
        // setting is true.
        if (Settings.starsSecondaryEnabled)
            drops = new ArrayList<FallingStar>();
    }

    @Override
    public void onUpdate(float delta) {
        if (Settings.starsSecondaryEnabled) {
            frameCounter++;
            // The counter counts frames and keeps counting while spawning is false. So once
            // spawning turns on, a drop can appear on the very first frame.
            if (frameCounter >= Settings.starsSecondaryCount && spawning) {
                frameCounter = 0;

                FallingStar drop = (FallingStar) dropPool.acquireEntry(1, this);

                if (!drop.view.hasParent())
                    foregroundLayer.attach(drop.view);

                drops.add(drop);

                Point spawn = spawnPoint;
                float spawnX = spawn.x;
                float spawnY = spawn.y;
                int mode = Settings.starsSecondaryMoveType;

                // Mode 0 starts exactly at spawnPoint, and mode 1 jitters within ±10 on each axis.
                // Other modes keep the pooled drop's previous start values.
                if (mode == 0) {
                    drop.startX = spawnX;
                    drop.startY = spawnY;
                } else if (mode == 1) {
                    drop.startX = MathUtils.randomFloat(-10.0F, 10.0F) + spawnX;
                    drop.startY = MathUtils.randomFloat(-10.0F, 10.0F) + spawnY;
                }

                drop.view.setPosition(drop.startX, drop.startY);

                float heading = windAngle;
                if (Settings.starsSecondaryMoveType == 1) {
                    // Mode 1 turns the wind angle by 90 or 270 degrees at random, perpendicular
                    // either way. Other modes leave the drift unchanged.
                    float offset = (Math.random() < 0.5) ? MathUtils.RAD_90 : MathUtils.RAD_270;
                    heading += offset;
                }

                if (Settings.starsSecondaryMoveType == 1) {
                    float speed = MathUtils.randomFloat(0.7f, 2.5f);
                    drop.driftX = (float) (Math.cos(heading) * speed);
                    drop.driftY = (float) (Math.sin(heading) * speed);
                }
            }
        }

        super.onUpdate(delta);
    }

    /**
     * Drops spawn at the finger while it is down; they drift along its movement. Every active
     * particle also gets the touch.
     */
    @Override
    public boolean onSceneTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        spawning = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;

        // screen y grows downwards, the scene's y grows upwards
        float x = event.getX();
        float y = AdUtils.height - event.getY();
        if (action == MotionEvent.ACTION_MOVE) {
            spawnVelocity.x = x - spawnPoint.x;
            spawnVelocity.y = y - spawnPoint.y;
            windAngle = (float) Math.atan2(spawnVelocity.y, spawnVelocity.x);
        }
        spawnPoint.x = x;
        spawnPoint.y = y;

        if (activeSprites != null) {
            for (int i = 0; i < activeSprites.size(); i++) {
                activeSprites.get(i).onTouch(event);
            }
        }
        return true;
    }

    /**
     * Recycled drops are not replaced. A particle is decremented before spawnSprite, so the cap
     * check admits its replacement and the count stays steady.
     */
    public void recycleSprite(Sprite sprite) {
        if (sprite instanceof FallingStar) {
            dropPool.recycleEntry(sprite);
            drops.remove(sprite);
        } else if (sprite instanceof BouncingParticle) {
            spritePool.recycleEntry(sprite);
            spriteCount--;
            activeSprites.remove(sprite);
            spawnSprite();
        }
    }
}
