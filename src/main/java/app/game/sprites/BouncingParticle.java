/*
 * Particle sprite that, on each layout, picks a random scale, speed, start point just inside one
 * screen edge (or inside a spawn area) and a random spin, then moves by its velocity every tick.
 * It hands itself back to FallingScene once its center is more than one radius outside the screen.
 * A touch inside its circular hitbox sets its speed to 25 along the current heading and reverses
 * the spin. Tick then shrinks that speed by 5% per tick until it is no faster than the velocity
 * saved at layout, which it then restores. The hitbox is refreshed at the end of each tick, so
 * onTouch tests against the last tick's position.
 */
package app.game.sprites;

import android.view.MotionEvent;

import assets.Assets;
import areas.SpawnArea;
import engine.GameEngine;
import geometry.Circle;
import geometry.MathUtils;
import app.wallpaper.FallingScene;
import settings.Settings;
import shape.Shape;
import spawn.SpawnAreas;
import sprite.TexturedSprite;
import support.AdUtils;

/**
 * A particle that enters from an edge chosen by Settings.particlesMainMoveDirection and moves a fixed step each
 * tick. A touch speeds it up for a while. It is recycled through FallingScene once it is fully off
 * screen.
 */
public class BouncingParticle extends Sprite
{

  ////////////////////////////////////////////////////////////////////////
  //
  // VARIABLES
  //
  ////////////////////////////////////////////////////////////////////////
  public float velocityX, velocityY, spin;
  /**
   * Velocity chosen by layout; tick returns to it once a touch boost has decayed to this
   * magnitude.
   */
  public float savedVelocityX, savedVelocityY;
  /**
   * True from a touch hit until tick restores the saved velocity; while true, further touches are
   * ignored.
   */
  public boolean bounced;
  /**
   * Rewritten every tick from the view's position and width; onTouch reads it.
   */
  public Circle hitbox;


  ////////////////////////////////////////////////////////////////////////
  //
  // CONSTRUCTORS
  //
  ////////////////////////////////////////////////////////////////////////
  public BouncingParticle( int layer, GameWorld listener )
  {
    super( layer, listener );

    Shape shape = Assets.regions.get( "particle_" + Settings.particlesMainType );
    // attachView records this view's unscaled size in viewWidth and viewHeight, which layout
    // scales from.
    attachView( new TexturedSprite( 0, 0, shape, GameEngine.getInstance().bufferManager ) );

    hitbox = new Circle();
  }


  /* (non-Javadoc)
   * @see Sprite#layout()
   */
  @Override
  public void layout()
  {
    // The size is recomputed from the unscaled viewWidth and viewHeight, so repeated layouts do
    // not compound. super.layout later multiplies the result by AdUtils.scaleFactor.
    float scale = MathUtils.randomFloat( Settings.particlesMainSizeMin, Settings.particlesMainSizeMax );
    view.setSize(viewWidth * scale, viewHeight * scale);

    float speed = (float)( MathUtils.randomDouble( Settings.particlesMainSpeedMin, Settings.particlesMainSpeedMax ) );

    // If particlesMainMoveDirection is outside 0–4, the particle starts at the origin and keeps
    // the velocity from its previous layout (zero on the first).
    float x = 0, y = 0;

    // DIRECTION: right to left
    if( Settings.particlesMainMoveDirection == 0 )
    {
      velocityX = -speed;
      velocityY = 0;
      // The left edge starts 2 units inside the right screen edge. Offsets use the width before
      // super.layout applies scaleFactor.
      x = AdUtils.width + view.getWidth() / 2 - 2;
      y = MathUtils.randomFloat( 0, AdUtils.height );
    }

    // DIRECTION: bottom to top
    else if( Settings.particlesMainMoveDirection == 1 )
    {
      // Positive velocityY moves upward in scene coordinates, so a start just below y = 0 travels
      // bottom to top.
      velocityY = speed;
      velocityX = 0;
      y = -view.getWidth() / 2 + 2;
      x = MathUtils.randomFloat( 0, AdUtils.width );
    }

    // DIRECTION: left to right
    else if( Settings.particlesMainMoveDirection == 2 )
    {
      velocityX = speed;
      velocityY = 0;
      x = -view.getWidth() / 2 + 2;
      y = MathUtils.randomFloat( 0, AdUtils.height );
    }

    // DIRECTION: top to bottom
    else if( Settings.particlesMainMoveDirection == 3 )
    {
      // Negative velocityY moves downward, so this starts just above the top edge.
      velocityY = -speed;
      velocityX = 0;
      y = AdUtils.height + view.getWidth() / 2 - 2;
      x = MathUtils.randomFloat( 0, AdUtils.width );
    }

    // DIRECTION: random, from one of the spawn areas
    else if( Settings.particlesMainMoveDirection == 4 )
    {
      // The view width is given to the area as a margin before its min/max bounds are sampled.
      SpawnArea sa = SpawnAreas.areas[MathUtils.randomInt( 0, 3 )];
      sa.applyMargin( view.getWidth() );

      x = MathUtils.randomFloat( sa.minX, sa.maxX );
      y = MathUtils.randomFloat( sa.minY, sa.maxY );

      // In this mode each component is drawn from plus or minus particlesMainSpeedMin;
      // particlesMainSpeedMax is not used.
      velocityX = (float)MathUtils.randomDouble( -Settings.particlesMainSpeedMin, Settings.particlesMainSpeedMin );
      velocityY = (float)MathUtils.randomDouble( -Settings.particlesMainSpeedMin, Settings.particlesMainSpeedMin );
    }

    view.setPosition( x, y );

    // Rotation added each tick, with the sign chosen by a coin flip.
    spin = MathUtils.randomFloat( 0.3f, 2 );
    if( Math.random() < 0.5 )
    {
      spin *= -1;
    }

    savedVelocityX = velocityX;
    savedVelocityY = velocityY;
    bounced = false;

    // Shows the view and applies scaleFactor to the size set above.
    super.layout();
  }


  /* (non-Javadoc)
   * @see Sprite#dispose()
   */
  @Override
  public void dispose()
  {
    view.detach();
    view.dispose();
  }


  /* (non-Javadoc)
   * @see Sprite#onTouch(MotionEvent)
   */
  @Override
  public boolean onTouch( MotionEvent event )
  {
    float x = event.getX();
    // screen y grows downwards, the scene's y grows upwards
    float y = support.AdUtils.height - event.getY();

    // Only one boost can be active; a second hit waits until tick clears bounced.
    if( !bounced )
    {
      float dx = x - hitbox.center.x;
      float dy = y - hitbox.center.y;

      // Compares squared distances, so no square root is needed.
      if( dy * dy + dx * dx <= hitbox.radiusSquared )
      {
        // atan2 keeps the heading and the magnitude becomes 25. For example, (-3, 0) gives angle π
        // and a new velocity of about (-25, 0). A zero velocity gives angle 0, so the boost goes
        // in +x.
        float angle = (float)Math.atan2( velocityY, velocityX );

        float length = 25;
        velocityX = (float)( length * Math.cos( angle ) );
        velocityY = (float)( length * Math.sin( angle ) );

        spin *= -1;
        bounced = true;
      }
    }

    // The touch is reported handled whether or not it hit.
    return true;
  }


  /* (non-Javadoc)
   * @see Sprite#hide()
   */
  @Override
  public void hide()
  {
    super.hide();
  }


  /* (non-Javadoc)
   * @see GameObject#tick(float)
   */
  @Override
  public void tick( float dt )
  {
    if( bounced )
    {
      velocityX *= 0.95f;
      velocityY *= 0.95f;

      // Example: with a saved speed of 5 and a boost of 25, the speed is 25·0.95ⁿ. It is about 5.1
      // after 31 ticks and 4.84 after 32, so the saved velocity returns on the 32nd tick. A saved
      // speed of 25 or more is restored on the first tick.
      if( velocityX * velocityX + velocityY * velocityY
          <= savedVelocityX * savedVelocityX + savedVelocityY * savedVelocityY )
      {
        velocityX = savedVelocityX;
        velocityY = savedVelocityY;

        bounced = false;
      }
    }

    // Movement is a fixed step per tick; dt is not used.
    float x = view.getX() + velocityX;
    float y = view.getY() + velocityY;
    view.setPosition( x, y );
    view.setRotation(view.getRotation() + spin);

    float radius = view.getWidth() / 2;
    hitbox.center.x = view.getX();
    hitbox.center.y = view.getY();
    hitbox.radius = radius;
    hitbox.radiusSquared = radius * radius;

    // Recycled only once the center is more than one radius beyond an edge, i.e. fully off screen.
    if( hitbox.center.x < -hitbox.radius || hitbox.center.x > support.AdUtils.width + hitbox.radius
        || hitbox.center.y < -hitbox.radius || hitbox.center.y > support.AdUtils.height + hitbox.radius )
    {
      // Assumes the listener given to the constructor is a FallingScene; the cast throws
      // otherwise.
      FallingScene fs = (FallingScene)listener;

      fs.recycleSprite( this );
    }
  }
}
