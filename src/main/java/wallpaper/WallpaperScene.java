package wallpaper;

import android.content.SharedPreferences;

import areas.BottomEdgeSpawnArea;
import areas.LeftEdgeSpawnArea;
import areas.RightEdgeSpawnArea;
import areas.SpawnArea;
import areas.TopEdgeSpawnArea;

import assets.Assets;
import assets.BlankTextureSource;
import assets.DuplicateRegionException;

import engine.GameEngine;
import entity.Scene;
import game.LiveWallpaperGame;
import game.OnCreateResourcesCallback;
import game.OnCreateSceneCallback;
import game.OnPopulateSceneCallback;
import graphics.TextureAtlas;
import graphics.TextureAtlasRegionFactory;
import graphics.TextureFormat;
import graphics.TextureOptions;
import logging.EngineLog;
import core.PreferenceReader;

import diagnostics.Errors;

import geometry.MathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.wallpaper.ClearDropsTask;
import app.wallpaper.FallingScene;
import app.wallpaper.ParticleScene;
import app.wallpaper.RecycleTask;
import app.wallpaper.RefreshTask;
import app.wallpaper.ReleaseTask;
import app.wallpaper.ResetTask;

import settings.Settings;
import settings.SettingsBase;

import spawn.SpawnAreas;

import app.game.sprites.Sprite;

import support.AdUtils;
import support.Strings;
import support.DrawableUtils;

import xml.XmlAsset;

/**
 * Wallpaper scene that reloads textures from the wallpaper texture XML, builds and populates the
 * particle scene, then listens for preference changes to update it in place.
 */
public abstract class WallpaperScene extends LiveWallpaperGame implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Scene shown by the wallpaper.
    public SettingsBase scene;

    /**
     * Create step: drops every loaded atlas, reloads atlases and regions from wallpaper.xml, then
     * runs onCreateScene through the callback. Parse and IO errors are only printed, so scene
     * creation still runs with whatever was loaded.
     */
    public void onCreateResources(OnCreateResourcesCallback callback) {

        // Release all loaded atlases and forget the loaded regions.
        synchronized (Assets.class) {
            // Held on Assets.class so other code locking the same class never sees atlases
            // released but the maps still set.
            Map<String, TextureAtlas> loadedAtlases = Assets.atlases;
            if (loadedAtlases != null) {
                for (Map.Entry<String, TextureAtlas> entry : loadedAtlases.entrySet()) {
                    entry.getValue().unload();
                }
                Assets.atlases = null;
            }
            if (Assets.regions != null) {
                Assets.regions = null;
            }
            if (Assets.tiledRegions != null) {
                Assets.tiledRegions = null;
            }
        }

        // (Re)load the atlases and regions listed in the wallpaper's texture description.
        try {
            // The block above leaves all three maps null, so fresh empty maps are created here on
            // every call.
            if (Assets.atlases == null)
                Assets.atlases = new HashMap<>();
            if (Assets.regions == null)
                Assets.regions = new HashMap<>();
            if (Assets.tiledRegions == null)
                Assets.tiledRegions = new HashMap<>();

            XmlAsset reader = DrawableUtils.loadXml("xml/textures_xml/wallpaper.xml");
            XmlPullParser parser = reader.parser;
            // Attributes are read by position, not by name. An atlas element must list width,
            // height, format code, options code and name in that order.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                    eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("atlas")) {
                        int width = Integer.parseInt(parser.getAttributeValue(0));
                        int height = Integer.parseInt(parser.getAttributeValue(1));
                        TextureFormat textureFormat = Assets.textureFormat(Integer.parseInt(parser.getAttributeValue(2)));
                        TextureOptions textureOptions = Assets.textureOptions(Integer.parseInt(parser.getAttributeValue(3)));
                        // Following region elements are added to this atlas, so regions must be
                        // nested inside their atlas element.
                        String atlasName = Assets.currentAtlas = parser.getAttributeValue(4);
                        Map<String, TextureAtlas> atlases = Assets.atlases;
                        TextureAtlas atlas = new TextureAtlas(GameEngine.getInstance().textureManager, width, height, textureFormat,
                                textureOptions);
                        TextureAtlasRegionFactory.createFromSource(atlas, new BlankTextureSource(width, height), 0, 0);
                        atlases.put(atlasName, atlas);
                    } else if (parser.getName().equals("region")) {
                        String path = parser.getAttributeValue(0);
                        // For example, path "ui/star" with extension "png" gives file
                        // "textures/ui/star.png" and region key "star".
                        String file = "textures/" + path + "." + parser.getAttributeValue(1);
                        String[] parts = path.split("/");
                        // Only the last path segment is the key, so same-named files in different
                        // folders throw DuplicateRegionException.
                        String name = parts[parts.length - 1];
                        int x = Integer.parseInt(parser.getAttributeValue(2));
                        int y = Integer.parseInt(parser.getAttributeValue(3));
                        // Any value other than "true" (case ignored) means a plain region, and
                        // attributes 5 and 6 are then not read.
                        boolean tiled = Boolean.parseBoolean(parser.getAttributeValue(4));
                        int columns;
                        int rows;
                        if (tiled) {
                            columns = Integer.parseInt(parser.getAttributeValue(5));
                            rows = Integer.parseInt(parser.getAttributeValue(6));
                        } else {
                            columns = 0;
                            rows = 0;
                        }
                        Map regionMap;
                        shape.Shape region;
                        if (tiled) {
                            // Tiled and plain regions are checked in separate maps, so one name
                            // may exist once in each.
                            if (Assets.tiledRegions.get(name) != null) {
                                throw new DuplicateRegionException(name);
                            }
                            regionMap = Assets.tiledRegions;
                            region = TextureAtlasRegionFactory.createTiledFromAsset(Assets.atlases.get(Assets.currentAtlas), GameEngine.context, file,
                                    x, y, columns, rows);
                        } else {
                            if (Assets.regions.get(name) != null) {
                                throw new DuplicateRegionException(name);
                            }
                            regionMap = Assets.regions;
                            region = TextureAtlasRegionFactory.createFromAsset(Assets.atlases.get(Assets.currentAtlas), GameEngine.context, file,
                                    x, y);
                        }
                        regionMap.put(name, region);
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals("atlas")) {
                    // The atlas is complete, load it.
                    Assets.atlases.get(Assets.currentAtlas).load();
                }
            }
            try {
                reader.inputStream.close();
                reader.inputStream = null;
                reader.parser = null;
            } catch (IOException ex) {
                Errors.fatal("XMLReaderHolder could not close InputStream!");
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The callback must be a LiveWallpaperGame.CreateResourcesCallback. A failed cast here is
        // outside the try and is not caught.
        LiveWallpaperGame.CreateResourcesCallback action = (LiveWallpaperGame.CreateResourcesCallback) callback;
        try {
            // Logs, for example, "<SimpleName>.onCreateScene @(Thread: 'main')".
            EngineLog.debug(new StringBuilder(action.game.getClass().getSimpleName()).append(".onCreateScene")
                    .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString());
            ((WallpaperScene) action.game).onCreateScene(action.next);
        } catch (Throwable ex) {
            // Any Throwable from onCreateScene is logged under the "AndEngine" tag and swallowed,
            // so onCreateResources always returns normally after this point.
            EngineLog.error("AndEngine",
                    new StringBuilder(action.game.getClass().getSimpleName()).append(".onCreateScene failed.")
                    .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString(), ex);
        }

    }

    // Populates the scene with the derived class properties.
    public void onCreateScene(OnCreateSceneCallback callback) {

        // The scene passed to the constructor must be a ParticleScene here and a FallingScene in
        // onSharedPreferenceChanged.
        ParticleScene scene = (ParticleScene) this.scene;

        // Populate the spawn directions/positions.
        SpawnAreas.areas = new SpawnArea[4];
        SpawnAreas.areas[0] = new TopEdgeSpawnArea();
        SpawnAreas.areas[1] = new BottomEdgeSpawnArea();
        SpawnAreas.areas[2] = new LeftEdgeSpawnArea();
        SpawnAreas.areas[3] = new RightEdgeSpawnArea();

        // Load the user's settings.
        Settings.load();

        // Texture atlas.
        String[] atlases = {"main_particle_atlas"};

        // Release loaded assets and dispose textureAtlas.
        synchronized (Assets.class) {
            if (Assets.atlases != null) {
                // The bound of 1 matches the length of the atlases array, so both must change
                // together.
                for (int i = 0; i < 1; i++) {
                    graphics.Texture loadedAtlas = Assets.atlases.get(atlases[i]);
                    if (loadedAtlas != null) {
                        loadedAtlas.unload();
                        Assets.atlases.remove(atlases[i]);
                    }
                }
            }
        }

        // For example, particleType 3 gives "textures/particle_3.png" and region key "particle_3".
        String texturePath = Strings.builder("textures/particle_").append(Settings.particlesMainType).append(".png")
                .toString();
        String imageName = Strings.builder("particle_").append(Settings.particlesMainType).toString();
        TextureFormat textureFormat = Assets.textureFormat(0);

        TextureOptions textureOptions = Assets.textureOptions(5);

        // Initialize texture atlas.
        TextureAtlas textureAtlas = new TextureAtlas(
                GameEngine.getInstance().textureManager, 170, 170, textureFormat,
                textureOptions);

        // Load initial image.
        shape.TextureRegion initialImage = TextureAtlasRegionFactory.createFromAsset(textureAtlas,
                GameEngine.context, texturePath, 0, 0);


        // Needed when onCreateScene runs without onCreateResources having created the maps first.
        if (Assets.atlases == null)
            Assets.atlases = new HashMap<>();
        if (Assets.regions == null)
            Assets.regions = new HashMap<>();
        if (Assets.tiledRegions == null)
            Assets.tiledRegions = new HashMap<>();

        // Add just loaded atlas into assets.
        Assets.atlases.put("main_particle_atlas", textureAtlas);

        // Add just loaded image into assets.
        Assets.regions.put(imageName, initialImage);

        // Load textureAtlas.
        textureAtlas.load();

        Settings.load();

        // Create the scene's sprites.

        // If the scene already has a root, release it on the update thread.
        if(scene.root != null) {
            // When a root already exists, initScene is not called here and ReleaseTask is queued
            // on the update thread instead.
            GameEngine.runOnUpdateThread(
                    new ReleaseTask(scene));
        }
        else {
            scene.initScene();
        }

        // Reset the timer.
        scene.resetTimer();

        // With random initial texture on, textureIndex keeps its current value.
        if(!Settings.backgroundChanging) {
            // Set the initial texture index.
            scene.textureIndex = Settings.backgroundType;
        }

        // Reset the background.
        GameEngine.runOnUpdateThread(new RefreshTask(scene));

        // Register for preference changes.

        synchronized(PreferenceReader.class)
        {
            // SharedPreferences holds listeners weakly, so this scene must stay referenced
            // elsewhere to keep getting changes.
            PreferenceReader.preferences.registerOnSharedPreferenceChangeListener(this);
        }

        // Hand the scene to the engine and populate it.
        {
            LiveWallpaperGame.CreateSceneCallback action = (LiveWallpaperGame.CreateSceneCallback)callback;
            final LiveWallpaperGame game = action.game;
            // Set before onPopulateScene runs, so it is already in place during onPopulateScene.
            game.engine.scene = scene;
            try
            {
                EngineLog.debug(new StringBuilder(game.getClass().getSimpleName()).append(".onPopulateScene")
                        .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString());
                ((WallpaperScene) game).onPopulateScene(scene, action.next);
            }
            catch(Throwable ex)
            {
                EngineLog.error("AndEngine", new StringBuilder(action.game.getClass().getSimpleName()).append(".onPopulateScene failed.")
                        .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString(), ex);
            }
        }
    }

    /**
     * Game-created step: logs and calls onGameCreated(). onResume() is outside the try, so it runs
     * even when onGameCreated() fails, and its exceptions propagate.
     */
    public void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) {

        LiveWallpaperGame.PopulateSceneCallback action = (LiveWallpaperGame.PopulateSceneCallback)callback;
        try
        {
            EngineLog.debug(new StringBuilder(action.game.getClass().getSimpleName()).append(".onGameCreated")
                    .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString());
            action.game.onGameCreated();
        }
        catch(Throwable ex)
        {
            EngineLog.error("AndEngine", new StringBuilder(action.game.getClass().getSimpleName()).append(".onGameCreated failed.")
                    .append(" @(Thread: '").append(Thread.currentThread().getName()).append("')").toString(), ex);
        }

        action.game.onResume();

    }

    /**
     * Reloads all settings on every change, then applies only what the changed key affects. The
     * three if chains are independent, and a key matches at most one branch in each.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        FallingScene scene = (FallingScene) this.scene;

        // Retrieve the new values.
        Settings.load();

        // Check if a setting triggered onChange.
        if(key.equals("show_time")) {
            // Reset the timer.
            scene.resetTimer();
        }
        else if(key.equals("filling_options")) {
            // Resize the specified sprites.
            // Reset sprite/background sizes.
            scene.applyScaling(scene.currentLayer);
            // Both layers are rescaled so the next layer matches once it is shown.
            scene.applyScaling(scene.nextLayer);
        }
        else if(key.equals("background_changing")) {
            // Reflect the new setting.
            scene.onSettingChanged();
        }
        else if (key.equals("background_type")) {
            // Reflect the new setting.
            scene.onSettingChanged();
        }

        // Respond to particle settings changes.

        // Respond to primary particle settings changes.
        if(key.equals("particles_main_enabled")) {
            // Determine how to change the active particles.
            final boolean state
                    = Settings.particlesMainEnabled;
            // Only acts on a real change: it spawns when enabled with no sprites and recycles on
            // the update thread when disabled with sprites.
            if(state && scene.activeSprites == null) {
                scene.spawnInitialSprites();
            }
            else if(!state && scene.activeSprites != null) {
                // disable active particles.
                GameEngine.runOnUpdateThread(
                        new RecycleTask(scene));
            }
        }
        else if(key.equals("particles_main_count")) {
            // The count changed. Reset the particles.
            GameEngine.runOnUpdateThread(
                    new ResetTask(scene));
        }
        else if(key.equals("particles_main_size") && scene.activeSprites != null) {
            // The size changed. Reset the particles.
            for(int i = 0;i < scene.activeSprites.size(); i++){
                // Size, speed and direction changes share this reset: sprite hidden and laid
                // out again, and a random position inside 0..AdUtils.width by 0..AdUtils.height.
                final Sprite s = scene.activeSprites.get(i);

                // Hide the sprite.
                s.hide();
                // Lay it out again with the new size, speed and direction.
                s.layout();

                // Reset the sprite position.
                s.view.setPosition(
                        MathUtils.randomFloat(0.0F, AdUtils.width),
                        MathUtils.randomFloat(0.0F, AdUtils.height));
            }
        }
        else if(key.equals("particles_main_speed") && scene.activeSprites != null) {
            // The speed changed. Reset the particles.
            for(int i = 0;i < scene.activeSprites.size(); i++) {
                Sprite s = scene.activeSprites.get(i);

                // Hide the sprite.
                s.hide();
                // Lay it out again with the new size, speed and direction.
                s.layout();

                // Reset the sprite position.
                s.view.setPosition(
                        MathUtils.randomFloat(0.0F, AdUtils.width),
                        MathUtils.randomFloat(0.0F, AdUtils.height));
            }
        }
        else if(key.equals("particles_main_type")) {
            // The type changed. Reload the particle image.
            String imageName = Strings.builder("particle_")
                    .append(Settings.particlesMainType).toString();
            // Uses the same naming as onCreateScene, so the region key matches the one the scene looks
            // up for this type.
            String texturePath = Strings.builder("textures/particle_")
                    .append(Settings.particlesMainType).append(".png").toString();

            // Obtain the main atlas.
            TextureAtlas atlas = Assets.atlases.get("main_particle_atlas");

            // Drop the atlas's texture sources.
            atlas.sources.clear();

            // Mark the atlas for reloading.
            atlas.modified = true;

            // Load initial image.
            shape.TextureRegion image = TextureAtlasRegionFactory.createFromAsset(atlas,
                    GameEngine.context, texturePath, 0, 0);

            // Replace the old image.
            Assets.regions.put(imageName, image);
        }
        else if(key.equals("particles_main_move_direction") && scene.activeSprites != null) {
            // The direction changed. Reset the particles.
            for(int i = 0;i < scene.activeSprites.size(); i++){
                final Sprite s = scene.activeSprites.get(i);

                // Hide the sprite.
                s.hide();

                // Lay it out again with the new size, speed and direction.
                s.layout();

                // Reset the sprite position.
                s.view.setPosition(
                        MathUtils.randomFloat(0.0F, AdUtils.width),
                        MathUtils.randomFloat(0.0F, AdUtils.height));
            }
        }

        // The drops list is created directly here, but clearing it is deferred to the update
        // thread.
        if(key.equals("stars_secondary_enabled")) {
            final boolean enabled = Settings.starsSecondaryEnabled;
            if(!enabled && scene.drops != null) {
                GameEngine.runOnUpdateThread(new ClearDropsTask(scene));
            }
            else if(enabled && scene.drops == null) {
                scene.drops = new ArrayList<>();
            }
        }
    }

    /**
     * scene is kept as given and later cast to ParticleScene and FallingScene.
     */
    public WallpaperScene(SettingsBase scene) {
        super();
        this.scene = scene;
    }

}
