// Stand-in for the ads SDK's ad view configuration: an opaque value an ad holder keeps.
package ads;

public class AdViewConfig {
}
