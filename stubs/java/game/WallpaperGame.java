// Stand-in for the engine's live wallpaper game service: the paused flag and audio that the wallpaper engine drives.
package game;

import audio.AudioManager;
import talbera.TalbeRaService;

public abstract class WallpaperGame extends TalbeRaService {

    public boolean gamePaused = true;
    public final AudioManager audio = new AudioManager();

    // Runs before the game resumes, outside the game's lock.
    public abstract void prepareResume();

    public void onResumeGame() {
        gamePaused = false;
    }
}
