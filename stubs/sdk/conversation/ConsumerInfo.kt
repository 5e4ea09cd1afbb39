// Stand-in for the evdedex messaging SDK's consumer record (no registry serves the SDK).
package conversation

import consumer.KeyValueStore

/** The consumer id the messaging service gave this device, per brand. */
class ConsumerInfo {
    fun setConsumerId(brandId: String, consumerId: String?) =
        KeyValueStore.getInstance().setStringValue("consumerId", brandId, consumerId)

    fun getConsumerId(brandId: String): String? =
        KeyValueStore.getInstance().getStringValue("consumerId", brandId, null)
}
