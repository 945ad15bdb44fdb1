/*
 * Holds a BottomSheetBehavior for the WidgetCallbacks.SheetCallback role, with no other state.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import widget.WidgetCallbacks;

public class SheetCallbackAdapter implements WidgetCallbacks.SheetCallback
{

  public SheetCallbackAdapter( BottomSheetBehavior behavior )
  {
    this.behavior = behavior;
  }

  public final BottomSheetBehavior behavior;
}
