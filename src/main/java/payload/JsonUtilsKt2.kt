/*
 * Drops any comma before a closing brace when only spaces, CR or LF separate them.
 */
package payload

fun String.removeTrailingCommas(): String {
    return this.replace(",[\r\n ]*\\}".toRegex(), "}")
}
