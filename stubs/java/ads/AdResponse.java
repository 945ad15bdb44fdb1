// Stand-in for the ads SDK's ad response: an opaque value handed to a loader.
package ads;

public class AdResponse {
}
