// Stand-in for the engine's audio manager: whether sound plays, and the sound pool it plays through.
package audio;

import sound.SoundPoolManager;

public class AudioManager {
    public boolean playing;
    public SoundPoolManager soundPool;
}
