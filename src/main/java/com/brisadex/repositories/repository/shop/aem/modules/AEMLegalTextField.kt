/*
 * A legal text entry with a required id; both texts are nullable.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
class AEMLegalTextField(
    val id: String,
    val textId: String?,
    val text: String?
)
