/*
 * Three nullable navigation bar labels, each of which may be null.
 */
package app.content

data class NavigationBar(val myAccount: String?, val memberId: String?, val dashboard: String?)
