package logging

/**
 * Makes loggers tagged with a class's simple name or with a given tag.
 */
interface LoggerFactory {
    fun getLogger(owner: Class<*>): Logger
    fun getLogger(tag: String): Logger
}
