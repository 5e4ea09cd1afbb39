// Stand-in for the evdedex messaging SDK's pair of a form state's label and icon (no registry serves the SDK).
package tuple;

public class StateInfo {
    public final Object label;
    public final Object iconRes;

    public StateInfo(Object label, Object iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
