/*
 * Logs an error naming a resource's URI and the 8,388,608-byte limit; it does not check the size
 * itself. The secondary constructor supplies a default logger.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger

internal class SrmPayloadSplitter(
    private val appVersion: String,
    private val logger: Logger
) {
    constructor(appVersion: String) : this(appVersion, Logger("SrmPayloadSplitter"))

    private val maxPayloadSize: Int = 8388608

    fun logOversizedResource(resource: Resource) {
        logger.e("Could not send resource '${resource.uri}', size greater than $maxPayloadSize")
    }
}
