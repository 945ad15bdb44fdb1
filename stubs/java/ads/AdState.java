// Stand-in for the ads SDK's ad state: an opaque value handed to a loader.
package ads;

public class AdState {
}
