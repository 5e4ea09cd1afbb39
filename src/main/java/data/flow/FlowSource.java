/*
 * Declares a keyed loader that subclasses implement to return a raw, untyped coroutine Flow.
 */
package data.flow;

import kotlinx.coroutines.flow.Flow;

public abstract class FlowSource {
    public abstract Flow loadFlow(String key);
}
