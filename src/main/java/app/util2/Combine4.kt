package app.util2

/**
 * Holds the four latest values emitted by combineFlows4, in argument order.
 */
data class Combine4(val t1: Any?, val t2: Any?, val t3: Any?, val t4: Any?)
