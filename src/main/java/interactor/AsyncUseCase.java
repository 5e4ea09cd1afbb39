/*
 * Base for use cases whose execute takes a request and a Kotlin coroutine Continuation.
 */
package interactor;

import request.Request;

import kotlin.coroutines.Continuation;

public abstract class AsyncUseCase {

    public abstract Object execute(Request request, Continuation continuation);

}
