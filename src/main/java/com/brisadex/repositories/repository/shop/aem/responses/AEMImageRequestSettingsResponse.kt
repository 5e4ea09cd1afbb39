/*
 * Image request settings type with no properties, so it holds no data.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
class AEMImageRequestSettingsResponse
