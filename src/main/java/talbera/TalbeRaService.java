/*
 * Live wallpaper service whose engine draws through a RenderThread, with the GameEngine singleton
 * as renderer. The engine's surface and visibility callbacks set the render thread's fields under
 * its stateLock and then call notifyAll, which is how they wake the render loop.
 * onSurfaceDestroyed blocks until the render thread reports surfaceFinished, so EGL is released
 * before the surface goes away. Becoming visible resumes rendering and the game. Becoming hidden
 * pauses rendering, marks the game paused and pauses its sound pool.
 */
package talbera;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import audio.AudioManager;
import engine.GameEngine;
import game.WallpaperGame;
import logging.Log2;
import sound.SoundPoolManager;

public class TalbeRaService extends WallpaperService
{

    public class GLEngine extends Engine
    {
        public GLSurfaceView.EGLConfigChooser configChooser;
        public RenderThread glThread;

        @Override
        public void onCreate( SurfaceHolder surfaceHolder )
        {
            super.onCreate( surfaceHolder );
            // Needed so onTouchEvent receives events to forward to GameEngine.
            setTouchEventsEnabled( true );

            // The game's engine is the renderer the GL thread draws with.
            glThread = new RenderThread( GameEngine.getInstance(), configChooser );
            glThread.start();
        }

        @Override
        public void onDestroy()
        {
            // Only flags the thread and notifies; it does not join. The render loop returns at its
            // next check and releases EGL in its finally block.
            glThread.stateLock.exitThread( glThread );
            super.onDestroy();
        }

        @Override
        public void onTouchEvent( MotionEvent event )
        {
            GameEngine.getInstance().onTouch( event );
            super.onTouchEvent( event );
        }

        @Override
        public void onVisibilityChanged( boolean visible )
        {
            String methodName = this.getClass().getSimpleName() + ".onVisibilityChanged(" + visible + ")";
            Log2.log( methodName );

            // the service running this engine is the game
            WallpaperGame game = (WallpaperGame) TalbeRaService.this;

            if( visible )
            {
                synchronized( glThread.stateLock ) {
                    glThread.paused = false;
                    // Ensures a frame is drawn on return even outside continuous mode.
                    glThread.requestRender = true;
                    glThread.stateLock.notifyAll();
                }

                // prepareResume runs before onResumeGame, outside the game lock.
                game.prepareResume();

                synchronized( game ) {
                    Log2.log( game.getClass().getSimpleName() + ".onResume" + " @(Thread: '"
                            + Thread.currentThread().getName() + "')" );
                    game.onResumeGame();
                }
            }
            else
            {
                synchronized( glThread.stateLock ) {
                    glThread.paused = true;
                    glThread.stateLock.notifyAll();
                }

                Log2.log( game.getClass().getSimpleName() + ".onPause" + " @(Thread: '"
                        + Thread.currentThread().getName() + "')" );

                // The gamePaused guard means repeated hidden calls pause audio only once.
                if( !game.gamePaused )
                {
                    Log2.log( game.getClass().getSimpleName() + ".onPauseGame" + " @(Thread: '"
                            + Thread.currentThread().getName() + "')" );
                    game.gamePaused = true;

                    AudioManager audio = game.audio;
                    synchronized( audio ) {
                        // The sound pool may be null; playing is cleared either way so the pause
                        // is not repeated.
                        if( audio.playing )
                        {
                            SoundPoolManager sounds = audio.soundPool;
                            if( sounds != null )
                            {
                                sounds.soundPool.autoPause();
                            }
                            audio.playing = false;
                        }
                    }
                }
            }

            super.onVisibilityChanged( visible );
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            synchronized(glThread.stateLock) {
                glThread.width = width;
                glThread.height = height;
                // Makes the loop recreate the EGL surface and call onSurfaceChanged with the new
                // size.
                glThread.sizeChanged = true;
                glThread.stateLock.notifyAll();
            }

            super.onSurfaceChanged( holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // Set before surfaceReady is published under the lock, so the render thread reads this
            // holder once it sees surfaceReady.
            glThread.surfaceHolder = holder;

            synchronized( glThread.stateLock )
            {
                glThread.surfaceReady = true;
                glThread.stateLock.notifyAll();
            }

            super.onSurfaceCreated( holder );
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            synchronized( glThread.stateLock )
            {
                glThread.surfaceReady = false;
                glThread.stateLock.notifyAll();

                // Also stops waiting if the render thread has died or exited, since it would never
                // set surfaceFinished.
                while( !glThread.surfaceFinished && glThread.isAlive() && !glThread.exited )
                {
                    try
                    {
                        glThread.stateLock.wait();
                    }
                    catch( InterruptedException e )
                    {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            super.onSurfaceDestroyed(holder);
        }
    }

    @Override
    public Engine onCreateEngine()
    {
        // Each engine gets its own render thread, created in onCreate.
        return new GLEngine();
    }

}
