/*
 * Filters a module by app version, login state and platform; a null field places no limit, so an
 * all-null group is always visible.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Platform

@Keep
data class AEMCustomerGroup(
    val appVersion: Int?,
    val loggedIn: Boolean?,
    val platform: Platform?
) {
    fun moduleIsVisible(isLoggedIn: Boolean?): Boolean {
        // Version code of this app build
        val versionCode = 9790
        // With appVersion 9800 the module is hidden, since 9790 < 9800; with 9790 or null it
        // passes.
        return (appVersion == null || versionCode >= appVersion)
                && (loggedIn == null || isLoggedIn == loggedIn)
                && (platform == null || platform == Platform.ANDROID)
    }
}
