// Stand-in for the engine's game base: creates the engine and runs create-resources, create-scene, populate-scene, game-created and resume in order.
package j6;

import engine.GameEngine;
import game.WallpaperGame;

public abstract class a_2 extends WallpaperGame {

    public GameEngine b;

    @Override
    public void onCreate() {
        super.onCreate();
        b = new GameEngine(new Runnable() {
            @Override
            public void run() {
                onCreateGame();
            }
        });
    }

    public void onCreateGame() {
        s6.a_2.a(getClass().getSimpleName() + ".onCreateResources @(Thread: '" + Thread.currentThread().getName() + "')");
        h(new c(this, new b(this, new a(this))));
    }

    // Create resources, then continue with the scene through the callback.
    public abstract void h(i6.a_2 callback);

    // Create the scene, then populate it through the callback.
    public abstract void i(i6.b_2 callback);

    // Populate the scene, then report the game created through the callback.
    public abstract void j(m5.b_2 scene, i6.c_2 callback);

    // Game created: the engine starts updating the scene.
    public void c() {
        b.start();
    }

    // Resume after creation.
    public void f() {
        synchronized (this) {
            s6.a_2.a(getClass().getSimpleName() + ".onResume @(Thread: '" + Thread.currentThread().getName() + "')");
            onResumeGame();
        }
    }

    @Override
    public void prepareResume() {
        b.lastFrame = 0;
    }

    // Scene populated.
    public static class a implements i6.c_2 {
        public final a_2 this$0;

        public a(a_2 game) {
            this$0 = game;
        }
    }

    // Scene created; populating continues with val$b.
    public static class b implements i6.b_2 {
        public final a_2 this$0;
        public final i6.c_2 val$b;

        public b(a_2 game, i6.c_2 next) {
            this$0 = game;
            val$b = next;
        }
    }

    // Resources created; the scene is created next, with val$b.
    public static class c implements i6.a_2 {
        public final a_2 this$0;
        public final i6.b_2 val$b;

        public c(a_2 game, i6.b_2 next) {
            this$0 = game;
            val$b = next;
        }
    }
}
