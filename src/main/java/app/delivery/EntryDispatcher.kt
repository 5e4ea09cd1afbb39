package app.delivery

import logs.Logger
import storage.DataSource
import storage.EntryFormatter

/**
 * This is the parent class for all delivery handlers.
 * The [logger] is intended to facilitate the debugging of this task and gets set through [setup].
 * The [dataSource] is the handle to access the stored entries.
 *
 * In case of the delivery being successful the delivered entries get deleted from the [dataSource].
 *
 * In case of deliveryFailed, the status of the entries gets updated.
 */
abstract class EntryDispatcher {
    /**
     * holds the logger to provide and log messages of the handler
     */
    var logger: Logger? = null
        /**
         * Only setup assigns the logger, so it stays null until then and every use must be
         * null-safe.
         */
        private set

    /**
     * holds the form of communication to the data source
     */
    private var dataSource: DataSource? = null

    /**
     * the callback to know whether the delivery was successful or not
     */
    val callback: DeliveryCallback = DefaultDeliveryCallback()

    /**
     * @return the delivery handler's name
     */
    abstract val name: String

    /**
     * process the dispatch of the data to the client
     *
     * parameters
     * @param entries all the entries to be delivered
     * @param deliveryCallback implementing class of [DeliveryCallback] to know whether the delivery
     * was successful or not
     */
    abstract fun deliver(entries: List<Entry<*>>, deliveryCallback: DeliveryCallback)

    /**
     * setup the internal data needed for the handler to work properly
     * @param dataSource the [DataSource] used to update the status of entries after a failed delivery
     * or to delete entries after a successful delivery
     * @param logger the [Logger] to be used during the delivery process
     */
    fun setup(dataSource: DataSource, logger: Logger) {
        // Until setup runs, dataSource is null and the callback silently skips updating or
        // deleting entries.
        this.dataSource = dataSource
        this.logger = logger
    }

    /**
     * Inner class so it can read the dispatcher's name, logger and dataSource. Both outcomes log
     * first, then change the data source.
     */
    private inner class DefaultDeliveryCallback : DeliveryCallback {
        /**
         * do not delete the entries from the given [DataSource]
         * update the status of all referenced entries to 3
         * @param entries all entries to have their status updated
         */
        override fun onDeliveryFailed(entries: List<Entry<*>>) {
            logger?.debug(
                "DeliveryHandler",
                "DELIVERY_FAILED for " + this@EntryDispatcher.name + "[" + EntryFormatter.format(entries) + "]"
            )
            // Failed entries are kept in the data source and marked with status 3 instead of being
            // deleted.
            dataSource?.updateStatus(entries, 3)
        }

        /**
         * delete all the entries delivered successfully from the given [dataSource]
         * @param entries all the entries to be deleted
         */
        override fun onDeliverySuccessful(entries: List<Entry<*>>) {
            logger?.debug(
                "DeliveryHandler",
                "successful delivery, deleting " + this@EntryDispatcher.name + "[" + EntryFormatter.format(
                    entries
                ) + "]"
            )
            // Removes only the entries passed in. Nothing is deleted if setup has not run.
            dataSource?.delete(entries)
        }

    }

    companion object
}
