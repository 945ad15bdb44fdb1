// Stand-in for the ads SDK's event dispatcher: an opaque value an ad holder keeps.
package ads;

public class EventDispatcher {
}
