package app.logging.di

import logging.Logger
import logging.Logger2
import logging.LoggerFactory
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Logger DI Module
 *
 * Registers the Logger2 class with LoggerFactory dependency.
 * The first parameter must be a Class<*> or a String tag.
 *
 * Usage:
 * ```kotlin
 * class MyClass : KoinComponent {
 *     private val logger: Logger2 by inject { parametersOf("MyClass") }
 *     // or with Class type
 *     private val logger: Logger2 by inject { parametersOf(MyClass::class.java) }
 * }
 * ```
 */

/**
 * Register Logger2 factory with DI container
 * Creates a Logger2 from the LoggerFactory for the given Class or String tag
 */
fun registerLoggerFactory(module: Module) {
    // A new Logger is built on every injection, so each caller gets a logger for its own tag; it
    // is injected as Logger2 too.
    module.factory<Logger> { params ->
        val tagParam = params.elementAt<Any>(0, Any::class)
        val loggerFactory = get<LoggerFactory>()

        // Any other type fails at injection time with IllegalArgumentException.
        when (tagParam) {
            is Class<*> -> loggerFactory.getLogger(tagParam)
            is String -> loggerFactory.getLogger(tagParam)
            else -> throw IllegalArgumentException("Logger parameter must be Class<*> or String")
        }
    } bind Logger2::class
}
