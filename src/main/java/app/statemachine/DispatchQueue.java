/*
 * Runs state machine work on a dedicated LooperThread named after the machine. Events are wrapped
 * so that, when they run, they go to whatever state the owner holds at that moment, not the state
 * at dispatch time. Every entry point first checks that the thread is alive; if it is not, the
 * work is dropped and a warning is logged.
 */
package app.statemachine;

import androidx.annotation.NonNull;

import fsm.Dispatcher;
import fsm.Event;
import fsm.StateMachine;
import app.util4.LooperThread;
import app.logging.Logger2;

public class DispatchQueue implements Dispatcher {

    @NonNull
    private final String name;
    @NonNull
    private final StateMachine owner;
    private LooperThread queue;

    public DispatchQueue(@NonNull String name, @NonNull StateMachine owner) {
        this.name = name;
        this.owner = owner;
        this.queue = new LooperThread(name);
    }

    private boolean isQueueDead() {
        if (!queue.isAlive()) {
            Logger2.INSTANCE.warning(name, "State Machine DispatchQueue is dead.");
            return true;
        }

        return false;
    }

    @Override
    public void post(@NonNull final Runnable event) {
        if (isQueueDead()) return;
        queue.postRunnable(event);
    }

    @Override
    public void dispatch(@NonNull final Event event) {
        if (isQueueDead()) return;
        queue.post(new DispatchedEvent(event));
    }

    @Override
    public Runnable postDelayed(Event event, long time) {
        if (isQueueDead()) return null;

        DispatchedEvent e = new DispatchedEvent(event);
        queue.postDelayed(e, time);
        // The returned wrapper is the object that was scheduled, so callers can use it to refer to
        // the delayed event; null means nothing was scheduled.
        return e;
    }

    @Override
    public boolean isInitialized() {
        // Checking readiness logs the dead-queue warning as a side effect when the thread has
        // stopped.
        return !isQueueDead();
    }

    class DispatchedEvent implements Runnable {
        @NonNull
        final Event event;

        DispatchedEvent(@NonNull Event event) {
            this.event = event;
        }

        @Override
        public void run() {
            Logger2.INSTANCE.info(
                    name,
                    owner.getCurrentState().toString() + " <-<- " + event.toString());

            // The current state is read when the event runs, so a transition made in the meantime
            // changes which state receives it.
            event.process(owner.getCurrentState());
        }
    }
}
