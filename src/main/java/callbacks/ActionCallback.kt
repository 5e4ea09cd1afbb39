package callbacks

/**
 * A callback the product page view model holds (ProductDetailViewModel.shopLocation) and
 * ProductActionHolder (onActionSelected); neither calls a member of it.
 */
interface ActionCallback
