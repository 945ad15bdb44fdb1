/*
 * Stores only the given item list; the context, saved bundle and controller passed in are not
 * kept.
 */
package lists;

import android.content.Context;
import android.os.Bundle;

import control.Controller;
import items.ListItem;

import java.util.List;

public class ItemList
{

	public final List<ListItem> items;

	public ItemList( Context context, List<ListItem> items, Bundle savedInstanceId,
			Controller controller )
	{
		super();

		this.items = items;
	}
}
