/*
 * Holds a named payment method group and the type strings it contains.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class AdyenPaymentGroup(val name: String, val types: List<String>)
