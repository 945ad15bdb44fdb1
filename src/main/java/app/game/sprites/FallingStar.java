/*
 * Star sprite that layout resets to the screen center with a random scale between 0.3 and 1, full
 * alpha and a random spin. Each tick moves it by Settings.starsSecondaryMoveType. Mode 0 follows a
 * ballistic curve in the accumulated dt. Mode 1 multiplies its drift by 0.95 and adds it to the
 * position. Each tick also lowers alpha by starsSecondaryAlphaFading and hands the star to
 * FallingScene once alpha reaches 0.05 or y drops below 0.
 */
package app.game.sprites;

import android.view.MotionEvent;

import assets.Assets;
import engine.GameEngine;
import geometry.MathUtils;
import app.wallpaper.FallingScene;
import settings.Settings;
import sprite.TexturedSprite;
import support.AdUtils;

/**
 * A star placed at the screen center that moves according to Settings.starsSecondaryMoveType. It
 * loses starsSecondaryAlphaFading of alpha each tick and is recycled when nearly transparent or
 * below y = 0.
 */
public class FallingStar extends Sprite
{

    ////////////////////////////////////////////////////////////////////////
    //
    // VARIABLES
    //
    ////////////////////////////////////////////////////////////////////////
    public float driftX, gravity;
    public float driftY;
    public float startX;
    public float startY;

    public float elapsed;
    public float spin;

    public FallingStar(int layer, GameWorld listener)
    {
        super(layer, listener);

        attachView( new TexturedSprite( 0, 0, Assets.regions.get( "star" ), GameEngine.getInstance().bufferManager ) );
    }

    @Override
    public void layout()
    {
        view.setPosition( AdUtils.centerX, AdUtils.centerY );
        view.setIgnoreUpdate( false );
        view.setVisible( true );

        float scale = MathUtils.randomFloat( 0.3f, 1.0f );
        view.setSize(viewWidth * scale, viewHeight * scale);

        view.setAlpha( 1.0f );

        if (Settings.starsSecondaryMoveType == 0) {
            // Negative gravity pulls down while driftY launches upward. Example: with driftY 400
            // and gravity -1200, the peak is at t = 1/3 and the star is back at startY at t = 2/3,
            // in dt units.
            gravity = MathUtils.randomFloat( -1000, -1600 );
            driftX = MathUtils.randomFloat( -170, 170 );
            driftY = MathUtils.randomFloat( 200, 600 );
        }

        spin = MathUtils.randomFloat( 5.0f, 10.0f );
        if( Math.random() < 0.5 )
        {
            spin *= -1;
        }

        // Restarts the ballistic clock so mode 0 begins again from t = 0.
        elapsed = 0;

        super.layout();
    }

    @Override
    public void dispose()
    {
        view.detach();
        view.dispose();
    }

    @Override
    public boolean onTouch( MotionEvent event )
    {
        // Consumes touches without any reaction.
        return true;
    }

    @Override
    public void tick( float dt )
    {
        float x = 0, y = 0;

        if (Settings.starsSecondaryMoveType == 0) {
            // ballistic path from the start point
            x = startX + driftX * elapsed;
            // Position is taken before elapsed advances, so the first tick places the star exactly
            // at the start point.
            y = startY + driftY * elapsed + 0.5f * gravity * elapsed * elapsed;

            elapsed += dt;
        } else if (Settings.starsSecondaryMoveType == 1) {
            driftX *= 0.95f;
            driftY *= 0.95f;

            x = view.getX() + driftX;
            y = view.getY() + driftY;
        }

        view.setPosition( x, y );
        view.setRotation(view.getRotation() + spin);

        float alpha = view.getAlpha();
        alpha -= Settings.starsSecondaryAlphaFading;
        view.setAlpha( alpha );

        // The threshold is 0.05, not 0. With starsSecondaryAlphaFading 0.02, a star starting at 1.0
        // is recycled on the 48th tick.
        if( view.getAlpha() <= 0.05f )
        {
            FallingScene fs = (FallingScene)listener;

            fs.recycleSprite( this );
        }
        else if( view.getY() < 0 )
        {
            FallingScene fs = (FallingScene)listener;

            fs.recycleSprite( this );
        }
    }

    @Override
    public void hide()
    {
        super.hide();
    }
}
