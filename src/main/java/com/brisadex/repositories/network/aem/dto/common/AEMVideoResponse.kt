/*
 * Wraps an optional video item under the imageItem field.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
data class AEMVideoResponse(val imageItem: AEMVideoItemResponse?)
