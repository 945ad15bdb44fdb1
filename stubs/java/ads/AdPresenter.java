// Stand-in for the ads SDK's ad presenter: an opaque value an ad holder keeps.
package ads;

public class AdPresenter {
}
