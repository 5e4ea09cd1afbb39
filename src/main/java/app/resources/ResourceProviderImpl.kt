/*
 * Implements ResourceProvider around the Application passed in, kept privately.
 */
package app.resources

import android.app.Application

class ResourceProviderImpl(private val application: Application) : ResourceProvider
