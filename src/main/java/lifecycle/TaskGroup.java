/*
 * Holds a list of stoppable items and tears them all down, stopping each one before destroying it.
 */
package lifecycle;

import java.util.ArrayList;

public abstract class TaskGroup<T extends Stoppable> {

    public final ArrayList<T> items = new ArrayList<>();

    public void destroyAll() {
        // Walks from the last item to the first, and leaves every item in the list afterwards.
        int i = items.size() - 1;
        while (i >= 0) {
            Stoppable s = items.get(i);
            s.stop();
            s.destroy();
            i--;
        }
    }
}
