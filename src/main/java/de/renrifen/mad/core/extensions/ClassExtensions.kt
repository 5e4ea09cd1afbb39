/*
 * Runtime check that the receiver is an instance of clazz.
 */
package de.renrifen.mad.core.extensions

fun <T> T.instanceOf(clazz: Class<*>): Boolean {
    try {
        return clazz.isInstance(this)
    } catch (e: ReflectiveOperationException) {
        e.printStackTrace()
    }

    return false
}
