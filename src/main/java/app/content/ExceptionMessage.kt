/*
 * Mutable, all-nullable title, message and reload and homepage button texts.
 */
package app.content

data class ExceptionMessage(
	var title: String?,
	var subTitle: String?,
	var message: String?,
	var buttonReload: String?,
	var buttonHomepage: String?
)
