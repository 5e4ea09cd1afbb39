package app.analytics.fields

/**
 * A parameter of an analytics event, by its vendor-neutral name.
 */
interface EventField {
    val value: String
}
