package com.galdalio.social_commerce_sdk.data

/**
 * An enumeration that specifies which server your organization is on.
 */
enum class OrganizationServer {
    /**
     * This is fixed per GaldalioSDK instance because it is handed to the dependency module at
     * construction.
     */
    EU,
    US
}
