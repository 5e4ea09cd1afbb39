/*
 * Holds a named state machine's current state and routes events either straight to that state or
 * through a Dispatcher queue. Both the starting state and the queue have to be supplied, through
 * setStateRaw and setDispatchQueue, before use. Queue methods call the dispatcher without a null
 * check, and transitionTo calls onExited on the current state.
 */
package app.statemachine;

import androidx.annotation.NonNull;

import fsm.Dispatcher;
import fsm.Event;
import fsm.State;
import fsm.StateMachine;
import app.logging.Logger2;

public abstract class BaseStateMachine implements StateMachine {
    @NonNull
    private final String name;
    @NonNull
    private State currentState;
    private Dispatcher dispatchQueue;

    protected BaseStateMachine(@NonNull String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public State getCurrentState() {
        return currentState;
    }

    @Override
    public void dispatchEvent(Event event) {
        dispatchQueue.dispatch(event);
    }

    /**
     * Runs the event synchronously on the caller's thread, unlike dispatchEvent, which hands it to
     * the queue.
     */
    public void processEvent(Event event) {
        Logger2.INSTANCE.info(
                name, getCurrentState().toString() + " <-<- " + event.toString());

        event.process(getCurrentState());
    }

    public void postRunnable(Runnable event) {
        dispatchQueue.post(event);
    }

    public void transitionTo(@NonNull State newState) {
        // Order matters: the old state exits, the field is swapped, then the new state enters, so
        // getCurrentState inside onEntered already returns the new state.
        currentState.onExited();

        Logger2.INSTANCE.info(name, currentState + " -> " + newState);
        currentState = newState;

        newState.onEntered();
    }

    /**
     * The event is processed by the new state right after that state's onEntered.
     */
    public void transitionAndProcess(@NonNull State newState, @NonNull Event event) {
        transitionTo(newState);
        processEvent(event);
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Sets the state without calling onExited or onEntered, as needed before the first transition,
     * when there is no state to exit.
     */
    public void setStateRaw(@NonNull State state) {
        this.currentState = state;
    }

    public boolean isQueueReady() {
        return dispatchQueue.isInitialized();
    }

    public Runnable postDelayed(Event event, long time) {
        // With a DispatchQueue as dispatcher, the result is null when its thread is dead.
        return dispatchQueue.postDelayed(event, time);
    }

    public void setDispatchQueue(Dispatcher dispatchQueue) {
        this.dispatchQueue = dispatchQueue;
    }

}
