/*
 * Groups fixed keys, ids, names and limits under nested objects, read as
 * RepositoryConstants.Group.Name. It holds no state and no logic.
 */
package com.brisadex.repositories.config

object RepositoryConstants {

    object Auth {

        /**
         * The enum names differ from their stored strings, for example AUTH_KEY maps to "auth", so
         * code that reads or writes tokens must use token, not name.
         */
        enum class Tokens(val token: String) {
            AUTH_KEY("auth"),
            GUEST_AUTH_KEY("guest_auth"),
            SIE_TOKEN("sie_token"),
            TKN_TOKEN("tkn_token");
        }
    }

    object Categories {
        /**
         * STORES is a val List<Int>, not const, because const allows only primitives and String;
         * the same holds for AnonymousScopes.
         */
        val STORES = listOf(599991, 599992, 599993)
    }

    object Einstein {
        const val Key = "EINSTEIN_API_KEY"
    }

    object WeldeVex {
        const val Key = "DYNAMIC_YIELD_API_KEY"
        const val GuestId = "GuestId"
    }

    object ObbeRa {
        const val Key = "FIT_ANALYTICS_API_KEY"
    }

    object Loyalty3 {
        const val Username = "LOYALTY3_USERNAME"
        const val Password = "LOYALTY3_PASSWORD"
        /**
         * ClientId is an Int, unlike the String values beside it.
         */
        const val ClientId = 1
    }

    object Dralelor {
        val AnonymousScopes = listOf("mobile_data_api", "technical")
    }

    object Database {
        const val Name = "hugodb"
        const val Version = 1
        const val DeviceId = "DeviceId"
        const val FCMToken = "FCMToken"
    }

    object EstimatedDeliveryDate {
        object StaticDate {
            const val EU = 8
            const val AU = 11
            const val US = 9
        }
    }

    object Shipment {
        const val MAX_CARRY_IN_BAG_QTY = 15
    }

    object DeepLink {
        object Internal {
            const val URL_SECTION_AVAILABLE_PRODUCT = "available_product"
            const val URL_SECTION_PRODUCT_DETAILS = "product_details"
            const val URL_SECTION_SHOP_WOMEN = "women"
            const val URL_SECTION_SHOP_MEN = "men"
            const val URL_SECTION_SHOP_BOSS = "boss"
            const val URL_SECTION_SHOP_GOLF = "golf"
            const val URL_SECTION_SHOP_KIDS = "kids"
            const val URL_SECTION_SHOP_AD = "ad"

            const val INTERNAL_WEB_URL = "internal-web-url"
            /**
             * Unlike the other constants in Internal, this is an error message text, not a URL
             * section.
             */
            const val ERROR_URL_MISMATCH = "DeepLinkParseException - URL doesn't match"
        }
    }

    object RemoteConfig {
        /**
         * The value keeps literal double quotes around android_alert, so it is not equal to the
         * bare word.
         */
        const val kEY_REMOTE_ALERTS_UNABLE_TO_USE_OAPP =
            "\"android_alert\""
    }
}
