// Stand-in for the evdedex messaging SDK's conversation view parameters (no registry serves the SDK).
package com.evdedex.infra

import com.evdedex.messaging.WelcomeMessage

class ConversationViewParams {
    var campaignInfo: CampaignInfo? = null
    var welcomeMessage: WelcomeMessage? = null
}
