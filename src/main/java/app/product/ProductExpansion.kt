package app.product

/**
 * The expand values of the shop API's product calls (which parts of a product the answer carries).
 */
enum class ProductExpansion(val value: String) {
    IMAGES("images"),
}
