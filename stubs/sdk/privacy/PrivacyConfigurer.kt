// Stand-in for the Tealium SDK's consent-management setup (the privacy regulation an instance follows),
// which no registry serves.
package privacy

import sdk.SdkConfig

enum class PrivacyRegulation { GDPR, CCPA }

object PrivacyConfigurer {
    fun configure(config: SdkConfig, regulation: PrivacyRegulation) {
        config.privacyRegulation = regulation.name
    }
}
