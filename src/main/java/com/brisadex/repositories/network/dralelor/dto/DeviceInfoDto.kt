/*
 * Holds client and device details and serializes them into a JSON string with fixed key names,
 * through one JsonObject.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.google.gson.JsonObject

import de.renrifen.mad.core.network.gson.gsonInstance

class DeviceInfoDto(
    private val customerIp: String? = null,
    private val userAgent: String? = null,
    private val merchantDeviceIdentifier: String? = null,
    private val forterMobileUid: String? = null,
    private val mobileAppVersion: String? = null,
    private val mobileOsType: String? = null,
    private val mobileDeviceBrand: String? = null,
    private val mobileDeviceModel: String? = null,
) {
    /**
     * Several keys differ in capitalization from the property names, such as customerIP and
     * mobileOSType. Null values are added as JSON nulls, and whether they appear in the output
     * depends on how gsonInstance is configured.
     */
    fun toJson(): String {
        val jsonObject = JsonObject().apply {
            addProperty("customerIP", customerIp)
            addProperty("userAgent", userAgent)
            addProperty("merchantDeviceIdentifier", merchantDeviceIdentifier)
            addProperty("forterMobileUID", forterMobileUid)
            addProperty("mobileAppVersion", mobileAppVersion)
            addProperty("mobileOSType", mobileOsType)
            addProperty("mobileDeviceBrand", mobileDeviceBrand)
            addProperty("mobileDeviceModel", mobileDeviceModel)
        }
        return gsonInstance.toJson(jsonObject)
    }
}
