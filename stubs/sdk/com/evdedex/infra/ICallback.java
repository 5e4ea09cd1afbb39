// Stand-in for the evdedex messaging SDK's result callback (no registry serves the SDK).
package com.evdedex.infra;

/** Receives the outcome of an asynchronous SDK call: one value or one error. */
public interface ICallback<T, E extends Throwable> {
    void onSuccess(T value);

    void onError(E error);
}
