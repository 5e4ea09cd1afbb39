package app.login

/** Who signs the customer in: the shop itself (SFCC) or the CIAM identity service. */
enum class AuthorityProvider {
    SFCC,
    CIAM,
    CIAM_TEST
}
