package sound;

import lifecycle.Stoppable;
import sound.exception.SoundReleasedException;

/**
 * Základní třída zvuku, kterou je možno přehrát, zastavit, uvolnit, ....
 *
 */
public class PlayableSound implements Stoppable {

    public boolean released;

    @Override
    public void destroy() {
        checkReleased();
        // From here on the sound refuses every use.
        released = true;
    }

    /**
     * destroy() and stop() call this first, so any use after release throws SoundReleasedException.
     */
    public void checkReleased() {
        if(released) {
            throw new SoundReleasedException();
        }
    }

    @Override
    public void stop() {
        checkReleased();

    }
}
