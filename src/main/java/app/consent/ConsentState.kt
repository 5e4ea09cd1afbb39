/*
 * The two outcomes a consent can have: granted or denied.
 */
package app.consent

enum class ConsentState {
    GRANTED,
    DENIED
}
