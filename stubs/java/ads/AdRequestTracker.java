// Stand-in for the ads SDK's request tracker: an opaque value an ad holder keeps.
package ads;

public class AdRequestTracker {
}
