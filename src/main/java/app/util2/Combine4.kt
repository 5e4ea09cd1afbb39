/*
 * Immutable four-value tuple with destructuring, emitted by combineFlows4.
 */
package app.util2

data class Combine4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
