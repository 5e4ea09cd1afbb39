/*
 * Holds one JSON object of display strings and links, which Gson reads by reflection and maps onto
 * this class's properties. Each `@SerializedName` key must match the JSON key exactly, letter case
 * included, so `"bluE_HUGO_tc_link"` and `"blue_hugo_tc_link"` would count as two different keys.
 * Most properties come in groups that share a prefix such as blue/HUGO, camel/BOSS, f1/HUGO,
 * fan/BOSS, fan/HUGO, visit/BOSS, welco/BOSS and welco/HUGO. A group typically holds a name, a
 * description, a claimed description, a locked action, a reward description and a tc link. The
 * camel, f1 and visit groups also carry a raffle link and a claimed expired raffle description,
 * and `boss_am_uk_2024` has only the two description fields.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslationsReponse(
    @SerializedName("always_on_tc_link")
    var alwaysOnTcLink: String?,
    @SerializedName("bluE_HUGO_claimed_description")
    var bluEHUGOClaimedDescription: String?,
    @SerializedName("blue_hugo_description")
    var blueHugoDescription: String?,
    @SerializedName("bluE_HUGO_locked_action")
    var bluEHUGOLockedAction: String?,
    @SerializedName("blue_hugo_name")
    var blueHugoName: String?,
    @SerializedName("blue_hugo_reward_description")
    var blueHugoRewardDescription: String?,
    @SerializedName("bluE_HUGO_tc_link")
    var bluEHUGOTcLink: String?,
    @SerializedName("boss_am_uk_2024_description")
    var bossAmUk2024Description: String?,
    @SerializedName("boss_am_uk_2024_reward_description")
    var bossAmUk2024RewardDescription: String?,
    @SerializedName("cameL_BOSS_claimed_description")
    var cameLBOSSClaimedDescription: String?,
    @SerializedName("cameL_BOSS_claimed_expired_raffle_description")
    var cameLBOSSClaimedExpiredRaffleDescription: String?,
    @SerializedName("cameL_BOSS_description")
    var cameLBOSSDescription: String?,
    @SerializedName("cameL_BOSS_locked_action")
    var cameLBOSSLockedAction: String?,
    @SerializedName("camel_boss_name")
    var camelBossName: String?,
    @SerializedName("cameL_BOSS_raffle_link")
    var cameLBOSSRaffleLink: String?,
    @SerializedName("cameL_BOSS_reward_description")
    var cameLBOSSRewardDescription: String?,
    @SerializedName("cameL_BOSS_tc_link")
    var cameLBOSSTcLink: String?,
    @SerializedName("f1_HUGO_claimed_description")
    var f1HUGOClaimedDescription: String?,
    @SerializedName("f1_HUGO_claimed_expired_raffle_description")
    var f1HUGOClaimedExpiredRaffleDescription: String?,
    @SerializedName("f1_HUGO_description")
    var f1HUGODescription: String?,
    @SerializedName("f1_HUGO_locked_action")
    var f1HUGOLockedAction: String?,
    @SerializedName("f1_hugo_name")
    var f1HugoName: String?,
    @SerializedName("f1_HUGO_raffle_link")
    var f1HUGORaffleLink: String?,
    @SerializedName("f1_HUGO_reward_description")
    var f1HUGORewardDescription: String?,
    @SerializedName("f1_HUGO_tc_link")
    var f1HUGOTcLink: String?,
    @SerializedName("faN_BOSS_claimed_description")
    var faNBOSSClaimedDescription: String?,
    @SerializedName("fan_boss_description")
    var fanBossDescription: String?,
    @SerializedName("faN_BOSS_locked_action")
    var faNBOSSLockedAction: String?,
    @SerializedName("fan_boss_name")
    var fanBossName: String?,
    @SerializedName("fan_boss_reward_description")
    var fanBossRewardDescription: String?,
    @SerializedName("faN_BOSS_tc_link")
    var faNBOSSTcLink: String?,
    @SerializedName("faN_HUGO_claimed_description")
    var faNHUGOClaimedDescription: String?,
    @SerializedName("fan_hugo_description")
    var fanHugoDescription: String?,
    @SerializedName("faN_HUGO_locked_action")
    var faNHUGOLockedAction: String?,
    @SerializedName("fan_hugo_name")
    var fanHugoName: String?,
    @SerializedName("fan_hugo_reward_description")
    var fanHugoRewardDescription: String?,
    @SerializedName("faN_HUGO_tc_link")
    var faNHUGOTcLink: String?,
    @SerializedName("view_all_faqs_link")
    var viewAllFaqsLink: String?,
    @SerializedName("visiT_BOSS_claimed_description")
    var visiTBOSSClaimedDescription: String?,
    @SerializedName("visiT_BOSS_claimed_expired_raffle_description")
    var visiTBOSSClaimedExpiredRaffleDescription: String?,
    @SerializedName("visit_boss_description")
    var visitBossDescription: String?,
    @SerializedName("visiT_BOSS_locked_action")
    var visiTBOSSLockedAction: String?,
    @SerializedName("visit_boss_name")
    var visitBossName: String?,
    @SerializedName("visiT_BOSS_raffle_link")
    var visiTBOSSRaffleLink: String?,
    @SerializedName("visiT_BOSS_reward_description")
    var visiTBOSSRewardDescription: String?,
    @SerializedName("visiT_BOSS_tc_link")
    var visiTBOSSTcLink: String?,
    @SerializedName("welcO_BOSS_claimed_description")
    var welcOBOSSClaimedDescription: String?,
    @SerializedName("welco_boss_description")
    var welcoBossDescription: String?,
    @SerializedName("welcO_BOSS_locked_action")
    var welcOBOSSLockedAction: String?,
    @SerializedName("welco_boss_name")
    var welcoBossName: String?,
    @SerializedName("welco_boss_reward_description")
    var welcoBossRewardDescription: String?,
    @SerializedName("welcO_BOSS_tc_link")
    var welcOBOSSTcLink: String?,
    @SerializedName("welcO_HUGO_claimed_description")
    var welcOHUGOClaimedDescription: String?,
    @SerializedName("welco_hugo_description")
    var welcoHugoDescription: String?,
    @SerializedName("welcO_HUGO_locked_action")
    var welcOHUGOLockedAction: String?,
    @SerializedName("welco_hugo_name")
    var welcoHugoName: String?,
    @SerializedName("welco_hugo_reward_description")
    var welcoHugoRewardDescription: String?,
    @SerializedName("welcO_HUGO_tc_link")
    var welcOHUGOTcLink: String?,
    @SerializedName("welcome_tc_link")
    var welcomeTcLink: String
)
