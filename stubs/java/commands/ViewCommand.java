// Stand-in for an accessibility view command: an action performed on a view with its arguments.
package commands;

import android.view.View;

public interface ViewCommand {

    boolean perform(View view, Arguments arguments);

    interface Arguments {
    }
}
