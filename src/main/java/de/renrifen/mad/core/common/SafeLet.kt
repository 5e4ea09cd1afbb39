/*
 * Overloads for two to seven nullable values: each tests its arguments left to right with
 * short-circuit && and calls the inline block with the smart-cast non-null values, or returns null
 * without calling it. A null result can mean either that some argument was null or that the block
 * itself returned null.
 */
package de.renrifen.mad.core.common

/**
 * Runs [block] with all values only when none of them is null; otherwise returns null.
 */
inline fun <A, B, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

inline fun <A, B, C, R> safeLet(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
    if (a != null && b != null && c != null) block(a, b, c) else null

inline fun <A, B, C, D, R> safeLet(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? =
    if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null

inline fun <A, B, C, D, E, R> safeLet(a: A?, b: B?, c: C?, d: D?, e: E?, block: (A, B, C, D, E) -> R): R? =
    if (a != null && b != null && c != null && d != null && e != null) block(a, b, c, d, e) else null

inline fun <A, B, C, D, E, F, R> safeLet(
    a: A?, b: B?, c: C?, d: D?, e: E?, f: F?, block: (A, B, C, D, E, F) -> R
): R? = if (a != null && b != null && c != null && d != null && e != null && f != null) block(a, b, c, d, e, f) else null

/**
 * For example, safeLet(1, 2, 3, 4, 5, 6, null) { ... } returns null and the block never runs.
 */
inline fun <A, B, C, D, E, F, G, R> safeLet(
    a: A?, b: B?, c: C?, d: D?, e: E?, f: F?, g: G?, block: (A, B, C, D, E, F, G) -> R
): R? = if (a != null && b != null && c != null && d != null && e != null && f != null && g != null) {
    block(a, b, c, d, e, f, g)
} else null
