/*
 * Holds only a single string constant, visible to this file alone.
 */
package de.renrifen.mad.core.network

private const val TAG = "ApiResponse"
