// Stand-in for Material's widget callback types: the bottom sheet callback type.
package widget;

public final class WidgetCallbacks {

    public interface SheetCallback {
    }
}
