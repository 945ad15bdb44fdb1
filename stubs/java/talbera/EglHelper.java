// Stand-in for the GL device (EGL): plain display and config handles, an EGL whose swaps wait for a 60 Hz display, and a GL that draws nothing.
package talbera;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class EglHelper {

    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final Egl egl = new Egl();
    public EGLDisplay display;
    // No context or surface handle: EGLContext and EGL10's constants load the device's native
    // EGL, which is not here, so both stay null and RenderThread skips them.
    public EGLContext context;
    public EGLSurface surface;
    public EGLConfig config;

    // The EGL10 calls RenderThread makes.
    public static class Egl {
        // A swap waits for the display's next refresh, at 60 Hz.
        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return true;
        }

        public int eglGetError() {
            // EGL_SUCCESS
            return 0x3000;
        }

        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            return true;
        }

        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            return true;
        }

        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    }

    public EglHelper(GLSurfaceView.EGLConfigChooser configChooser) {
        this.configChooser = configChooser;
    }

    public void start() {
        display = new EGLDisplay() {
        };
        config = new EGLConfig() {
        };
    }

    public GL10 createSurface(SurfaceHolder holder) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
    }
}
