package login.ui

/**
 * The account menu and login rows a user can tap on the My Account screen.
 */
enum class AuthAction {
    LOGIN,
    REGISTER,
    PERSONAL_DATA,
    CREDIT_CARD_INFORMATION,
    ORDERS,
    ADDRESSES,
    COMMUNICATION_SETTINGS,
    LOGOUT,
    LOYALTY,
}
