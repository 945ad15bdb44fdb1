// Stand-in for the ads SDK's ad session: an opaque value an ad holder is built with.
package ads;

public class AdSession {
}
