package app.login

/** Who signs the customer in: the shop itself (SFCC) or the CIAM identity service. */
enum class AuthorityProvider {
    SFCC,
    CIAM,
    CIAM_TEST;

    companion object {
        /** The provider a site preference names (authenticationProvider/registrationProvider), null for any other value. */
        fun fromValue(value: String?) = entries.firstOrNull { it.name == value }
    }
}
