// Stand-in for the evdedex messaging SDK's host of its co-browse and image fragments (no registry serves the SDK).
package quarara;

public interface ParentListener {
    void closeQuarara();

    void setQuararaVisible(boolean visible);

    void onVisibilityChanged(boolean visible);

    /** The host of a fragment shown outside the conversation screen: nothing to tell. */
    class Default implements ParentListener {
        @Override
        public void closeQuarara() {
        }

        @Override
        public void setQuararaVisible(boolean visible) {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
        }
    }
}
