// Stand-in for the evdedex messaging SDK's database task (no registry serves the SDK): a unit of database work and
// the listeners of its result. The stand-in's database runs on the calling thread.
package db;

import java.util.concurrent.Callable;

public class DbTask<T> {
    public interface Listener<T> {
        void onResult(T result);
    }

    private final Callable<T> work;
    private Listener<T> listener;

    public DbTask(Callable<T> work) {
        this.work = work;
    }

    public DbTask<T> onSuccess(Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    public DbTask<T> onResult(Listener<T> listener) {
        return onSuccess(listener);
    }

    /** Runs the work and hands its result to the listener. */
    public void execute() {
        T result = get();
        if (listener != null) listener.onResult(result);
    }

    /** Runs the work and returns its result. */
    public T get() {
        try {
            return work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
