/*
 * View command that drives a bottom sheet to one fixed state.
 */
package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import commands.ViewCommand;

public class SheetClickListener implements ViewCommand
{

  public SheetClickListener( BottomSheetBehavior behavior, int state )
  {
    this.behavior = behavior;
    this.state = state;
  }

  public final BottomSheetBehavior behavior;
  public final int state;

  /**
   * Ignores child and commands, passes the stored state to setState and reports the command
   * handled.
   */
  @Override
  public boolean perform( View child, ViewCommand.Arguments commands )
  {
    behavior.setState( state );
    return true;
  }
}
