package app.basket

/**
 * The basket as the basket screens use it (served by the dependency strategy).
 */
interface BasketInteractor
