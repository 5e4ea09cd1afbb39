package tracking

/**
 * The list a product was opened or added from, sent as its tracking item list id.
 */
enum class TrackingSources(val source: String) {
    Wishlist("wishlist"),
}
