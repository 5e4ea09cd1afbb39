/*
 * Converts TextValue to and from a string: g hands off to writePlainString, and a wraps the read
 * string in a new TextValue unless A() returns the NULL constant.
 */
package app.adapters

import app.model2.TextValue
import hl.f_2
import hl.i_2
import hl.m_2

/**
 * Reads and writes a [TextValue] as a plain JSON string.
 */
class PlainStringAdapter : f_2<TextValue>() {
    override fun g(writer: m_2, value: TextValue?) = writePlainString(writer, value)

    override fun a(reader: i_2): TextValue? {
        return when {
            reader.A() == i_2.b_2.NULL -> reader.r<TextValue>()
            else -> {
                val plainString = reader.s()
                TextValue(plainString)
            }
        }
    }

    /**
     * The written text is whatever TextValue.toString returns, so reading it back gives an equal
     * value only when that matches the wrapped string.
     */
    fun writePlainString(writer: m_2, value: TextValue?) {
        when (value) {
            null -> writer.j()
            else -> writer.D(value.toString())
        }
    }
}
