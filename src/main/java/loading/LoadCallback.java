package loading;

/**
 * What a load is handed to report to: a texture config's loader and the consent settings' load.
 * Neither calls it yet, so it has no members.
 */
public interface LoadCallback {
}
