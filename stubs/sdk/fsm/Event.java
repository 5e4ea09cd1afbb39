// Stand-in for the evdedex messaging SDK's state-machine event (no registry serves the SDK).
package fsm;

public interface Event {
    /** Acts on the machine's current state. */
    void process(State state);
}
