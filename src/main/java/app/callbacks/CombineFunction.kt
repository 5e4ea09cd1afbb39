package app.callbacks

/**
 * A callback with four values (SimilarProductsViewModel's product click and impression).
 */
typealias CombineFunction<A, B, C, D> = (A, B, C, D) -> Unit
