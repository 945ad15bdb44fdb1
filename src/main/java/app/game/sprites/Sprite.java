/*
 * Base for sprites that own one SpriteView and report to a GameWorld listener. attachView must run
 * before layout or hide, since both use view. layout shows the view and multiplies its current
 * size by AdUtils.scaleFactor, so subclasses set their own size first and call super.layout last.
 * hide stops updates and hides the view.
 */
package app.game.sprites;

import android.view.MotionEvent;

import core.GameObject;
import entity.SpriteView;
import entity.SpriteViewImpl;

public abstract class Sprite implements GameObject
{

  ////////////////////////////////////////////////////////////////////////
  //
  // VARIABLES
  //
  ////////////////////////////////////////////////////////////////////////
  public float viewWidth;
  public float viewHeight;
  public GameWorld listener;
  public SpriteView view;
  public int layer;


  ////////////////////////////////////////////////////////////////////////
  //
  // CONSTRUCTORS
  //
  ////////////////////////////////////////////////////////////////////////
  public Sprite( int layer, GameWorld listener )
  {

    this.listener = listener;
    this.layer = layer;

  }


  ////////////////////////////////////////////////////////////////////////
  //
  // LIFECYCLE
  //
  ////////////////////////////////////////////////////////////////////////
  public void layout()
  {
    view.setIgnoreUpdate( false );
    view.setVisible( true );
    // Scales whatever size is current, so a second call without resetting the size compounds the
    // factor.
    view.setSize(view.getWidth() * support.AdUtils.scaleFactor, view.getHeight() * support.AdUtils.scaleFactor);
  }

  public abstract void dispose();

  public void hide()
  {
    view.setIgnoreUpdate( true );
    view.setVisible( false );
  }

  public abstract boolean onTouch( MotionEvent event );


  ////////////////////////////////////////////////////////////////////////
  //
  // PUBLIC METHODS
  //
  ////////////////////////////////////////////////////////////////////////
  public void attachView( SpriteView view )
  {
    this.view = view;
    ( (SpriteViewImpl)view ).setOwner( this );
    // Unscaled size kept so subclasses can rescale from it on every layout.
    viewWidth = this.view.getWidth();
    viewHeight = this.view.getHeight();
  }

}
