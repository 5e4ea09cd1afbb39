/*
 * Implements TextFormatter on top of a ResourceProvider kept privately.
 */
package app.text

import app.resources.ResourceProvider

class TextFormatterImpl(private val resourceProvider: ResourceProvider) : TextFormatter
