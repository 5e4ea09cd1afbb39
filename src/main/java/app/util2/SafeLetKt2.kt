/*
 * Runs the block only when every argument is non-null and returns its result; otherwise it returns
 * null.
 */
package app.util2

import androidx.compose.runtime.Composable

inline fun <A, B, C, R> safeLet3(a: A?, b: B?, c: C?, block: (A, B, C) -> R) = if (a != null && b != null && c != null) block(a, b, c) else null

inline fun <A, B, R> safeLet2(a: A?, b: B?, block: (A, B) -> R) = if (a != null && b != null) block(a, b) else null

@Composable fun <A, B, R> safeLetCompose(a: A?, b: B?, block: @Composable (A, B) -> R) = if (a != null && b != null) block(a, b) else null
