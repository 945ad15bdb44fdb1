package sound.exception;

/**
 * Thrown when the pool reports a loaded sound that was never registered.
 */
public class SoundLoadException extends RuntimeException {

    public SoundLoadException(String message) {
        super(message);
    }
}
