/*
 * Leak handler for Fresco closeable references that ignores every reported leak and asks for no
 * stack trace.
 */
package cache.reference

import com.facebook.common.references.CloseableReference
import com.facebook.common.references.SharedReference

class NoOpReleaseListener: CloseableReference.LeakHandler {

    override fun reportLeak(reference: SharedReference<Any>, e: Throwable?) {}

    override fun requiresStacktrace(): Boolean = false
}
