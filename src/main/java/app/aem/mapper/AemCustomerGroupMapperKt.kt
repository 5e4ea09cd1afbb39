/*
 * Maps a customer group response to its domain form, copying app version and login flag and
 * parsing the platform text with Platform.fromString.
 */
package app.aem.mapper

import brand.Platform
import com.brisadex.repositories.repository.shop.aem.modules.AEMCustomerGroup
import com.brisadex.repositories.repository.shop.aem.responses.AEMCustomerGroupResponse

internal fun AEMCustomerGroupResponse.toCustomerGroup(): AEMCustomerGroup =
    AEMCustomerGroup(
        appVersion = appVersion,
        loggedIn = loggedIn,
        platform = Platform.fromString(platform)
    )
