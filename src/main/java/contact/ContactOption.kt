/*
 * Maps element ids from the contact configuration to options case-insensitively, falling back to
 * UNDEFINED for null or unknown ids.
 */
package contact

enum class ContactOption(val elementId: String) {
    CHAT("chat"),
    WHATSAPP("whatsapp"),
    PHONE("call"),
    STYLE_ADVICE("Style-Advice"),
    FAQ("FAQs"),
    ORDER_STATUS("orderstatus"),
    LINK("link"),
    RETURN("returns"),
    UNDEFINED("");

    companion object {

        /**
         * Example: "style-advice" and "STYLE-ADVICE" both give STYLE_ADVICE; the lookup map is
         * rebuilt on every call.
         */
        fun fromElementId(id: String?): ContactOption =
                entries.associateBy { it.elementId.lowercase() }[id?.lowercase()]
                        ?: UNDEFINED
    }
}
