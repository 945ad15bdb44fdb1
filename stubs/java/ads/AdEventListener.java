// Stand-in for the ads SDK's ad event listener type: names what a listener binding holds.
package ads;

public interface AdEventListener {
}
