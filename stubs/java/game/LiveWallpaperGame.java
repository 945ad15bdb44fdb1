// Stand-in for the engine's game base: creates the engine and runs create-resources, create-scene, populate-scene, game-created and resume in order.
package game;

import engine.GameEngine;
import entity.Scene;
import logging.EngineLog;

public abstract class LiveWallpaperGame extends WallpaperGame {

    public GameEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new GameEngine(new Runnable() {
            @Override
            public void run() {
                onCreateGame();
            }
        });
    }

    public void onCreateGame() {
        EngineLog.debug(getClass().getSimpleName() + ".onCreateResources @(Thread: '" + Thread.currentThread().getName() + "')");
        onCreateResources(new CreateResourcesCallback(this, new CreateSceneCallback(this, new PopulateSceneCallback(this))));
    }

    // Create resources, then continue with the scene through the callback.
    public abstract void onCreateResources(OnCreateResourcesCallback callback);

    // Create the scene, then populate it through the callback.
    public abstract void onCreateScene(OnCreateSceneCallback callback);

    // Populate the scene, then report the game created through the callback.
    public abstract void onPopulateScene(Scene scene, OnPopulateSceneCallback callback);

    // Game created: the engine starts updating the scene.
    public void onGameCreated() {
        engine.start();
    }

    // Resume after creation.
    public void onResume() {
        synchronized (this) {
            EngineLog.debug(getClass().getSimpleName() + ".onResume @(Thread: '" + Thread.currentThread().getName() + "')");
            onResumeGame();
        }
    }

    @Override
    public void prepareResume() {
        engine.lastFrame = 0;
    }

    // Scene populated.
    public static class PopulateSceneCallback implements OnPopulateSceneCallback {
        public final LiveWallpaperGame game;

        public PopulateSceneCallback(LiveWallpaperGame game) {
            this.game = game;
        }
    }

    // Scene created; populating continues with next.
    public static class CreateSceneCallback implements OnCreateSceneCallback {
        public final LiveWallpaperGame game;
        public final OnPopulateSceneCallback next;

        public CreateSceneCallback(LiveWallpaperGame game, OnPopulateSceneCallback next) {
            this.game = game;
            this.next = next;
        }
    }

    // Resources created; the scene is created next, with next.
    public static class CreateResourcesCallback implements OnCreateResourcesCallback {
        public final LiveWallpaperGame game;
        public final OnCreateSceneCallback next;

        public CreateResourcesCallback(LiveWallpaperGame game, OnCreateSceneCallback next) {
            this.game = game;
            this.next = next;
        }
    }
}
