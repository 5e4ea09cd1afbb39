// Stand-in for the evdedex messaging SDK's state machine (no registry serves the SDK).
package fsm;

public interface StateMachine {
    State getCurrentState();

    void dispatchEvent(Event event);
}
