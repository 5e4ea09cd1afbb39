// Stand-in for the evdedex messaging SDK's initialisation state (no registry serves the SDK): the state a StateHandler gives.
package init;

public interface InitCallback extends fsm.State {
}
