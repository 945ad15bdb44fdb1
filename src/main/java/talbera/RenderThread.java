/*
 * Runs an OpenGL ES renderer on its own thread. Other threads change paused, surfaceReady, width,
 * height, sizeChanged and requestRender while holding stateLock, then call notifyAll. runLoop
 * waits on the same lock until drawing is possible and copies the frame size. It then creates the
 * EGL surface and calls the renderer outside the lock. Ownership of EGL is tracked in eglOwner
 * through ThreadManager. releaseEgl tears down surface, context and display whenever the thread
 * pauses, loses its surface or ends. surfaceFinished is the handshake that lets a caller
 * destroying the surface wait until EGL has been released.
 */
package talbera;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class RenderThread extends Thread
{

    public boolean paused;
    /**
     * Starts true so the first frame creates a surface.
     */
    public boolean sizeChanged = true;
    /**
     * Outside continuous mode, a frame is drawn only after this is set.
     */
    public boolean requestRender = true;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    public final ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
    public boolean surfaceReady;
    public boolean exited;
    public int width;
    public int height;

    /**
     * Set once the loop has released EGL after losing the surface; onSurfaceDestroyed waits for
     * it.
     */
    public boolean surfaceFinished;

    public SurfaceHolder surfaceHolder;

    public final GLSurfaceView.Renderer renderer;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public EglHelper eglHelper;

    /**
     * Its methods synchronize on the manager itself, which is stateLock, so they share the lock
     * that guards this thread's state. eglOwner is the enclosing RenderThread's field.
     */
    public class ThreadManager
    {
        public synchronized void exitThread( RenderThread thread )
        {
            // Wakes every waiter so runLoop returns and onSurfaceDestroyed stops waiting.
            thread.exited = true;

            if( eglOwner == thread )
            {
                eglOwner = null;
            }

            notifyAll();
        }

        public synchronized boolean tryAcquireEgl( RenderThread thread )
        {
            // Succeeds if EGL is free or already held by the same thread.
            if( eglOwner == thread || eglOwner == null )
            {
                eglOwner = thread;
                notifyAll();

                return true;
            }

            return false;
        }
    }

    public final ThreadManager stateLock = new ThreadManager();
    public RenderThread eglOwner;
    /**
     * True from eglHelper.start until releaseEgl.
     */
    public boolean hasEgl;

    public RenderThread( GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser )
    {
        this.renderer = renderer;
        this.configChooser = configChooser;
    }

    public final boolean isExited()
    {
        synchronized( stateLock )
        {
            return exited;
        }
    }

    @Override
    public void run()
    {
        setName( "GLThread " + getId() );

        try {
            // An InterruptedException from wait ends the thread quietly; finally marks it exited
            // in every case.
            runLoop();
        }
        catch( InterruptedException ignored )
        {
            // do nothing
        }
        finally
        {
            stateLock.exitThread( this );
        }
    }

    public final void runLoop() throws InterruptedException {
        eglHelper = new EglHelper( configChooser );

        GL10 gl = null;
        // Both start true so the renderer hears onSurfaceCreated and onSurfaceChanged before the
        // first frame.
        boolean tellRendererSurfaceChanged = true;
        boolean tellRendererSurfaceCreated = true;

        try {
            while( !isExited() ) {
                boolean eglAcquired = false;
                boolean createSurface;
                int frameWidth;
                int frameHeight;

                synchronized( stateLock ) {
                    while (true) {
                        // releaseEgl does nothing when hasEgl is already false, so repeated passes
                        // while paused are harmless.
                        if (paused) {
                            releaseEgl();
                        }
                        if (!surfaceReady) {
                            // Releases EGL only once per surface loss, then signals
                            // surfaceFinished to the thread waiting in onSurfaceDestroyed.
                            if (!surfaceFinished) {
                                releaseEgl();
                                surfaceFinished = true;
                                stateLock.notifyAll();
                            }
                        } else if (!hasEgl && !paused) {
                            if (stateLock.tryAcquireEgl(this)) {
                                hasEgl = true;
                                eglHelper.start();
                                // Forces a frame right after acquiring EGL, even outside
                                // continuous mode.
                                requestRender = true;
                                eglAcquired = true;
                            }
                        }
                        if (exited) {
                            return;
                        }
                        // Waits while anything needed for a frame is missing. Example: with
                        // RENDERMODE_WHEN_DIRTY and requestRender false, it sleeps until another
                        // thread sets requestRender and notifies.
                        if (paused || !surfaceReady || !hasEgl || width <= 0 || height <= 0 || (!requestRender && renderMode != GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            stateLock.wait();
                        } else {
                            // The size is copied under the lock so the code outside it uses one
                            // consistent size even if onSurfaceChanged runs meanwhile.
                            frameWidth = width;
                            frameHeight = height;
                            createSurface = this.sizeChanged;
                            this.sizeChanged = false;
                            this.requestRender = false;

                            // The surface was lost and is back: clear the flag, wake waiters and
                            // force a new surface.
                            if (surfaceReady && surfaceFinished) {
                                surfaceFinished = false;
                                stateLock.notifyAll();
                                createSurface = true;
                            }
                            break;
                        }
                    }
                }

                // A new context needs a new surface and a fresh onSurfaceCreated call.
                if (eglAcquired) {
                    tellRendererSurfaceCreated = true;
                    createSurface = true;
                }

                if (createSurface) {
                    gl = (GL10) eglHelper.createSurface(surfaceHolder);
                    tellRendererSurfaceChanged = true;
                }

                if (tellRendererSurfaceCreated) {
                    renderer.onSurfaceCreated(gl, eglHelper.config);
                    tellRendererSurfaceCreated = false;
                }
                if (tellRendererSurfaceChanged) {
                    renderer.onSurfaceChanged(gl, frameWidth, frameHeight);
                    tellRendererSurfaceChanged = false;
                }

                if( frameWidth > 0 && frameHeight > 0 )
                {
                    renderer.onDrawFrame( gl );

                    EglHelper helper = this.eglHelper;
                    helper.egl.eglSwapBuffers( helper.display, helper.surface );
                    helper.egl.eglGetError();
                }
            }
        } finally {
            // Releases EGL on every exit, including the return when exited and any exception.
            synchronized (stateLock) {
                releaseEgl();
            }
        }
    }

    /**
     * Disconnect and destroy the GL context
     */
    public final void releaseEgl() {
        // Also called from inside synchronized(stateLock); Java monitors are reentrant, so the
        // nested lock below does not block.
        if( hasEgl )
        {
            hasEgl = false;

            EglHelper helper = this.eglHelper;
            EGLSurface surface = helper.surface;
            if( surface != null && surface != EGL10.EGL_NO_SURFACE )
            {
                // Unbinds the context before destroying the surface, then destroys the context and
                // terminates the display in that order.
                helper.egl.eglMakeCurrent( helper.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT );
                helper.egl.eglDestroySurface( helper.display, helper.surface );
                helper.surface = null;
            }

            EGLContext context = helper.context;
            if( context != null )
            {
                helper.egl.eglDestroyContext( helper.display, context );
                helper.context = null;
            }

            EGLDisplay display = helper.display;
            if( display != null )
            {
                helper.egl.eglTerminate( display );
                helper.display = null;
            }

            synchronized( stateLock )
            {
                if( eglOwner == this )
                {
                    eglOwner = null;
                }

                stateLock.notifyAll();
            }
        }
    }

}
