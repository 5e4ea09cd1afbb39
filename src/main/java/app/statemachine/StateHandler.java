/*
 * Contract for a handler that exposes an InitCallback as its state and provides an entry hook.
 */
package app.statemachine;

import init.InitCallback;

public abstract class StateHandler {

    public abstract InitCallback getState();

    public abstract void onEntered();
}
