/*
 * Picks the argument matching this size class, for example Medium returns medium.
 */
package app.layout

fun WindowSizeClass.select(small: Any?, medium: Any?, large: Any?): Any? =
    when (this) {
      WindowSizeClass.Small -> small
      WindowSizeClass.Medium -> medium
      WindowSizeClass.Large -> large
    }
