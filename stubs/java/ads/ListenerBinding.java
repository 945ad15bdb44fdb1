// Stand-in for the ads SDK's listener binding: a listener with the executor it runs on.
package ads;

public class ListenerBinding<T> {
}
