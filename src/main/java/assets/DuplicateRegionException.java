package assets;

/**
 * A region name that the texture description lists twice.
 */
public class DuplicateRegionException extends RuntimeException {

    public DuplicateRegionException(String name) {
        super("Duplicate region: " + name);
    }
}
