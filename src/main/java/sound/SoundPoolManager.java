/*
 * Owns one SoundPool and a map of sounds keyed by SoundPool sound id, and as a TaskGroup destroys
 * its sounds together. It listens for load completion, and a successful load for an id missing
 * from the map throws SoundLoadException.
 */
package sound;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import lifecycle.TaskGroup;
import sound.exception.SoundLoadException;

/**
 * Správce používaných soundPool.
 *
 */
public class SoundPoolManager extends TaskGroup<PlayableSound> implements SoundPool.OnLoadCompleteListener {

    public final SparseArray<PlayableSound> sounds = new SparseArray<>();

    public final SoundPool soundPool;

    /**
     * @param maxStreams maximální počet souběžně přehrávaných zvuků z jednoho SoundPool
     */
    public SoundPoolManager(int maxStreams) {
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
    }

    @Override
    public void destroyAll() {
        super.destroyAll();
        // The pool is released only after the group has destroyed its sounds.
        soundPool.release();
    }

    @Override
    public synchronized void onLoadComplete(SoundPool soundPool, int soundID, int status) {
        // SoundPool reports success as status 0; failed loads are not checked here.
        if (status == 0) {
            if (sounds.get(soundID) == null) throw new SoundLoadException("Unexpected soundID: '" +
                    soundID + "'.");
        }
    }
}
