// Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet is not served):
// the JSON answer of the Google Pay sheet.
package com.google.android.gms.wallet

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)
    }
}
