package app.parcel

/** Replaces every `\uXXXX` escape sequence with the character it encodes. */
fun String.unescapeUnicode(): String {
    val regex = "\\\\u([0-9A-Fa-f]{4})".toRegex()
    return regex.replace(this) {
        val charCode = it.groupValues[1].toInt(16).toChar()
        charCode.toString()
    }
}
