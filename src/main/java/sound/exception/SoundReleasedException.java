package sound.exception;

/**
 * Thrown when a sound is used after it was released.
 */
public class SoundReleasedException extends RuntimeException {
}
