/*
 * Serves as the flag lookup when no SDK core exists, and reports every flag as disabled.
 */
package com.solraren.android.error.analysis.internal

import com.solraren.android.sdk.RemoteConfig

internal object DisabledFlagLookup : (RemoteConfig.ProjectConfiguration, String) -> Boolean {
    override fun invoke(config: RemoteConfig.ProjectConfiguration, flag: String): Boolean {
        return false
    }
}
