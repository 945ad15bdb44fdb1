// Stand-in for the ads SDK's async loader: holds the source it was made with.
package ads;

public class AsyncLoader {
    public final Object source;

    public AsyncLoader(Object source) {
        this.source = source;
    }
}
