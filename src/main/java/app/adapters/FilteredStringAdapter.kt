package app.adapters

import app.model2.TextValue
import hl.f_2
import hl.i_2
import hl.m_2

/**
 * Reads a [TextValue] from a plain JSON string and writes the placeholder "FILTERED"
 * in place of any non-null value.
 */
class FilteredStringAdapter : f_2<TextValue>() {
    override fun g(writer: m_2, value: TextValue?) = writeFiltered(writer, value)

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
     * Lossy by design: every non-null value is written as "FILTERED", so reading it back gives
     * TextValue("FILTERED"). Null still takes the separate j() path.
     */
    fun writeFiltered(writer: m_2, value: TextValue?) {
        when (value) {
            null -> writer.j()
            else -> writer.D("FILTERED")
        }
    }
}
