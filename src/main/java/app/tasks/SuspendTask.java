/*
 * Abstract task whose one execute method takes a Kotlin Continuation and returns Object.
 */
package app.tasks;

import kotlin.coroutines.Continuation;

public abstract class SuspendTask {

    public abstract Object execute(Continuation continuation);

}
