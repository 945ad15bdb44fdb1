// Stand-in for the ads SDK's listener collection: holds the bound listeners it was made with.
package ads;

import java.util.Set;

public class ListenerCollection {
    public final Set<ListenerBinding<AdEventListener>> listeners;

    public ListenerCollection(Set<ListenerBinding<AdEventListener>> listeners) {
        this.listeners = listeners;
    }
}
