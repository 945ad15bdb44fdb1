// Stand-in for the game engine: the GL renderer that runs queued update-thread tasks and updates the scene each frame; it draws nothing.
package engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import entity.Scene;

import graphics.TextureManager;

import render.VertexBufferManager;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameEngine implements GLSurfaceView.Renderer {

    public static Context context;
    public static GameEngine instance;

    public final TextureManager textureManager = new TextureManager();
    public final VertexBufferManager bufferManager = new VertexBufferManager();
    // The scene updated on every frame once the game is running.
    public Scene scene;

    public final ArrayList<Runnable> updateQueue = new ArrayList<>();
    // Runs once, on the GL thread, when the first surface exists.
    public final Runnable onCreate;
    public boolean created;
    public boolean running;
    public long lastFrame;
    public long frames;

    public GameEngine(Runnable onCreate) {
        this.onCreate = onCreate;
        instance = this;
    }

    public static GameEngine getInstance() {
        return instance;
    }

    // Queues a task for the start of the next frame.
    public static void runOnUpdateThread(Runnable task) {
        synchronized (instance.updateQueue) {
            instance.updateQueue.add(task);
        }
    }

    public void start() {
        running = true;
        lastFrame = 0;
    }

    // Hands a copy of the touch to the scene on the next frame.
    public void onTouch(MotionEvent event) {
        final MotionEvent copy = MotionEvent.obtain(event);
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (scene != null) scene.onSceneTouchEvent(copy);
                copy.recycle();
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!created) {
            created = true;
            onCreate.run();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = System.nanoTime();
        float delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1e9f;
        lastFrame = now;
        ArrayList<Runnable> tasks;
        synchronized (updateQueue) {
            tasks = new ArrayList<>(updateQueue);
            updateQueue.clear();
        }
        for (Runnable task : tasks) task.run();
        if (running && scene != null) scene.onUpdate(delta);
        frames++;
    }
}
