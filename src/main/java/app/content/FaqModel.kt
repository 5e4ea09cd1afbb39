package app.content

/**
 * One FAQ entry of the loyalty dashboard.
 */
data class FaqModel(val moduleName: String?, val question: String?, val answer: String?)
