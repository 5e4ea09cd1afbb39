/*
 * Removes common indentation from a string and drops every blank line.
 */
package app.android.util

fun String.removeBlankLines(): String =
    trimIndent()
        .lines()
        .filterNot(String::isBlank)
        .joinToString("\n")
