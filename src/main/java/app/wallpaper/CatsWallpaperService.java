package app.wallpaper;

import support.AdUtils;
import wallpaper.WallpaperScene;

/**
 * The wallpaper service: the falling scene, sized to the screen before the game is created.
 */
public class CatsWallpaperService extends WallpaperScene {

    public CatsWallpaperService() {
        super(new FallingScene());
    }

    @Override
    public void onCreate() {
        AdUtils.updateScreenMetrics(this);
        super.onCreate();
    }
}
