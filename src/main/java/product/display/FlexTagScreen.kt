package product.display

/**
 * The screen a row of product flags is shown on: the product list shows at most one flag besides
 * the sale flag, the product detail page all of them.
 */
enum class FlexTagScreen {
    PLP,
    PDP
}
