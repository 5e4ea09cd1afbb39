// Stand-in for the evdedex messaging SDK's selection host (no registry serves the SDK): told when a multi-selection starts and ends.
package app.selection;

public interface SelectionHelper {
    void onSelectionStarted();

    void onSelectionEnded();
}
