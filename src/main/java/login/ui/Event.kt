package login.ui

/**
 * The help, service and app-info rows a user can tap on the My Account screen.
 */
enum class Event {
    STORELOCATOR,
    BARCODESCANNER,
    CONTACT,
    SERVICE,
    CHANGECOUNTRY,
    CODEGUARDS,
    CHANGESERVER,
    CLEARDATA,
    CONSENTSERTTING,
    NATIVEGIFTCARD,
    HBEXPERIENCE,
}
