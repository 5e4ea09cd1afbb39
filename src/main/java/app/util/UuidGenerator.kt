/*
 * Returns a new random UUID in its standard hyphenated string form.
 */
package app.util

import java.util.UUID

object UuidGenerator {

    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }
}
