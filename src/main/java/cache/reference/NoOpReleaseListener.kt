package cache.reference

import com.facebook.common.references.SharedReference

/**
 * Ignores every release and always reports that leak tracking is off.
 */
class NoOpReleaseListener: ReleaseListener {

    override fun onValueReleased(reference: SharedReference<*>, e: Throwable?) {}

    override fun isLeakTracking(): Boolean = false
}
