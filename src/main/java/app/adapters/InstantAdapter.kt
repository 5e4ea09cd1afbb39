package app.adapters

import hl.f_2
import hl.i_2
import hl.m_2
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

/**
 * Adapter for the kotlinx-datetime Instant type.
 *
 * Writes an Instant as its string form and parses RFC 3339 strings back to Instant.
 */
class InstantAdapter : f_2<Instant>() {

    override fun g(writer: m_2, value: Instant?) {
        writeInstant(writer, value)
    }

    override fun a(reader: i_2): Instant? {
        // A null token returns whatever r() yields; any other token must be a string, which is
        // then parsed.
        return if (reader.A() == i_2.b_2.NULL) {
            reader.r()
        } else {
            val timeRFC3339 = reader.s()
            // Text that toInstant cannot parse throws here; nothing catches it in this adapter.
            timeRFC3339.toInstant()
        }
    }

    /**
     * Instant.toString() produces the ISO form that toInstant reads, so values round-trip through
     * a().
     */
    fun writeInstant(writer: m_2, instant: Instant?) {
        when (instant ) {
            null -> writer.j()
            else -> writer.D(instant.toString())
        }
    }
}
