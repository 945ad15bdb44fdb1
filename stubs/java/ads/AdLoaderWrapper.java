// Stand-in for the ads SDK's loader wrapper: holds the loader a loader task runs.
package ads;

public class AdLoaderWrapper {
    public final Loader loader;

    public AdLoaderWrapper(Loader loader) {
        this.loader = loader;
    }

    public interface Loader {
        void load(AdConfiguration configuration, AdResponse response, AdState state) throws TaskException;
    }
}
