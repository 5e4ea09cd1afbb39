/*
 * Builds a Context whose resources use the given locale: wrapLocale copies the base configuration,
 * sets the locale on that copy, creates a context from it and wraps the result.
 */
package de.renrifen.mad.core.context

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class LocaleContextWrapper(wrappedContext: Context) : ContextWrapper(wrappedContext) {
    companion object {

        fun wrapLocale(base: Context, locale: Locale?): Context {
            val config = Configuration(base.resources.configuration)
            config.setLocale(locale)
            val context = base.createConfigurationContext(config)
            return LocaleContextWrapper(context)
        }
    }
}
