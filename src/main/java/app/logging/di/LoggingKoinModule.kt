package app.logging.di

import app.logging.impl.DefaultLoggerFactory
import logging.LogLevel
import logging.LoggerFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Logging Koin module
 *
 * This module provides:
 * - LoggerFactory singleton
 * - Logger2 factory (automatic injection support)
 *
 * Usage:
 * ```kotlin
 * // Start Koin with module
 * startKoin {
 *     androidContext(context)
 *     modules(
 *         getModule(),
 *         // ... other modules
 *     )
 * }
 * ```
 *
 * Logger2 usage after Koin is started:
 * ```kotlin
 * class MyClass : KoinComponent {
 *     // Inject with parameters passed via parametersOf()
 *     private val logger: Logger2 by inject { parametersOf("MyClass") }
 *     // or with Class type
 *     private val logger: Logger2 by inject { parametersOf(javaClass) }
 * }
 * ```
 */
object LoggingKoinModule {
    private val module: Module = module {
        // Singleton LoggerFactory
        single<LoggerFactory> { DefaultLoggerFactory(minLevel = LogLevel.ERROR, false) }

        // Logger2 factory registration
        registerLoggerFactory(this)
    }

    /**
     * Get the Logging Koin module instance
     */
    fun getModule(): Module = module
}
