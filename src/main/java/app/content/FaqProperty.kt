package app.content

/**
 * Model class for property items required for the FAQ
 */
data class FaqProperty(var title: String?, var linkUrl: String?, var linkText: String?)
