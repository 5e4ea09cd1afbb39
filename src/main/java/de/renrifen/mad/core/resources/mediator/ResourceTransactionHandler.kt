/*
 * Runs a Boolean body as a transaction; the mediators branch on the returned value.
 */
package de.renrifen.mad.core.resources.mediator

interface ResourceTransactionHandler {
	fun makeTransaction(body: () -> Boolean): Boolean
}
