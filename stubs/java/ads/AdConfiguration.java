// Stand-in for the ads SDK's ad configuration: an opaque value handed to a loader.
package ads;

public class AdConfiguration {
}
