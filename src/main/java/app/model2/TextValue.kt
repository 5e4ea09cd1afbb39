/*
 * Wraps a private string and exposes it only through toString.
 */
package app.model2

class TextValue(private var value: String) {
    override fun toString(): String = value
}
