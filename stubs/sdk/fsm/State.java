// Stand-in for the evdedex messaging SDK's state-machine state (no registry serves the SDK).
package fsm;

public interface State {
    void onEntered();

    void onExited();
}
