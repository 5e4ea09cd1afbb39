// Stand-in for the evdedex messaging SDK's campaign info (no registry serves the SDK): the engagement a
// conversation is opened for.
package com.evdedex.infra

class CampaignInfo(
    val campaignId: Long,
    val skillId: Long,
    val engagementId: String,
    val brandId: String,
    val appSessionId: String
)
