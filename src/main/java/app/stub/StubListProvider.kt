/*
 * Returns an empty list; the constructor's Application argument is neither stored nor read.
 */
package app.stub

import android.app.Application

class StubListProvider(application: Application) {
    fun getEmptyList(): List<Any> {
        return emptyList<Any>()
    }
}
