/*
 * Base for events whose toString is a fixed name, which the state machines log beside the current
 * state.
 */
package app.statemachine;

import androidx.annotation.NonNull;

import fsm.Event;

public abstract class NamedEvent implements Event {

    @NonNull
    private final String name;

    public NamedEvent(@NonNull String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public String toString() {
        return this.name;
    }
}
