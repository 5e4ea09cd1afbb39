package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep
import cb.c_2

@Keep
data class TranslationsReponse(
    @c_2("always_on_tc_link")
    var alwaysOnTcLink: String?,
    @c_2("bluE_HUGO_claimed_description")
    var bluEHUGOClaimedDescription: String?,
    @c_2("blue_hugo_description")
    var blueHugoDescription: String?,
    @c_2("bluE_HUGO_locked_action")
    var bluEHUGOLockedAction: String?,
    @c_2("blue_hugo_name")
    var blueHugoName: String?,
    @c_2("blue_hugo_reward_description")
    var blueHugoRewardDescription: String?,
    @c_2("bluE_HUGO_tc_link")
    var bluEHUGOTcLink: String?,
    @c_2("boss_am_uk_2024_description")
    var bossAmUk2024Description: String?,
    @c_2("boss_am_uk_2024_reward_description")
    var bossAmUk2024RewardDescription: String?,
    @c_2("cameL_BOSS_claimed_description")
    var cameLBOSSClaimedDescription: String?,
    @c_2("cameL_BOSS_claimed_expired_raffle_description")
    var cameLBOSSClaimedExpiredRaffleDescription: String?,
    @c_2("cameL_BOSS_description")
    var cameLBOSSDescription: String?,
    @c_2("cameL_BOSS_locked_action")
    var cameLBOSSLockedAction: String?,
    @c_2("camel_boss_name")
    var camelBossName: String?,
    @c_2("cameL_BOSS_raffle_link")
    var cameLBOSSRaffleLink: String?,
    @c_2("cameL_BOSS_reward_description")
    var cameLBOSSRewardDescription: String?,
    @c_2("cameL_BOSS_tc_link")
    var cameLBOSSTcLink: String?,
    @c_2("f1_HUGO_claimed_description")
    var f1HUGOClaimedDescription: String?,
    @c_2("f1_HUGO_claimed_expired_raffle_description")
    var f1HUGOClaimedExpiredRaffleDescription: String?,
    @c_2("f1_HUGO_description")
    var f1HUGODescription: String?,
    @c_2("f1_HUGO_locked_action")
    var f1HUGOLockedAction: String?,
    @c_2("f1_hugo_name")
    var f1HugoName: String?,
    @c_2("f1_HUGO_raffle_link")
    var f1HUGORaffleLink: String?,
    @c_2("f1_HUGO_reward_description")
    var f1HUGORewardDescription: String?,
    @c_2("f1_HUGO_tc_link")
    var f1HUGOTcLink: String?,
    @c_2("faN_BOSS_claimed_description")
    var faNBOSSClaimedDescription: String?,
    @c_2("fan_boss_description")
    var fanBossDescription: String?,
    @c_2("faN_BOSS_locked_action")
    var faNBOSSLockedAction: String?,
    @c_2("fan_boss_name")
    var fanBossName: String?,
    @c_2("fan_boss_reward_description")
    var fanBossRewardDescription: String?,
    @c_2("faN_BOSS_tc_link")
    var faNBOSSTcLink: String?,
    @c_2("faN_HUGO_claimed_description")
    var faNHUGOClaimedDescription: String?,
    @c_2("fan_hugo_description")
    var fanHugoDescription: String?,
    @c_2("faN_HUGO_locked_action")
    var faNHUGOLockedAction: String?,
    @c_2("fan_hugo_name")
    var fanHugoName: String?,
    @c_2("fan_hugo_reward_description")
    var fanHugoRewardDescription: String?,
    @c_2("faN_HUGO_tc_link")
    var faNHUGOTcLink: String?,
    @c_2("view_all_faqs_link")
    var viewAllFaqsLink: String?,
    @c_2("visiT_BOSS_claimed_description")
    var visiTBOSSClaimedDescription: String?,
    @c_2("visiT_BOSS_claimed_expired_raffle_description")
    var visiTBOSSClaimedExpiredRaffleDescription: String?,
    @c_2("visit_boss_description")
    var visitBossDescription: String?,
    @c_2("visiT_BOSS_locked_action")
    var visiTBOSSLockedAction: String?,
    @c_2("visit_boss_name")
    var visitBossName: String?,
    @c_2("visiT_BOSS_raffle_link")
    var visiTBOSSRaffleLink: String?,
    @c_2("visiT_BOSS_reward_description")
    var visiTBOSSRewardDescription: String?,
    @c_2("visiT_BOSS_tc_link")
    var visiTBOSSTcLink: String?,
    @c_2("welcO_BOSS_claimed_description")
    var welcOBOSSClaimedDescription: String?,
    @c_2("welco_boss_description")
    var welcoBossDescription: String?,
    @c_2("welcO_BOSS_locked_action")
    var welcOBOSSLockedAction: String?,
    @c_2("welco_boss_name")
    var welcoBossName: String?,
    @c_2("welco_boss_reward_description")
    var welcoBossRewardDescription: String?,
    @c_2("welcO_BOSS_tc_link")
    var welcOBOSSTcLink: String?,
    @c_2("welcO_HUGO_claimed_description")
    var welcOHUGOClaimedDescription: String?,
    @c_2("welco_hugo_description")
    var welcoHugoDescription: String?,
    @c_2("welcO_HUGO_locked_action")
    var welcOHUGOLockedAction: String?,
    @c_2("welco_hugo_name")
    var welcoHugoName: String?,
    @c_2("welco_hugo_reward_description")
    var welcoHugoRewardDescription: String?,
    @c_2("welcO_HUGO_tc_link")
    var welcOHUGOTcLink: String?,
    @c_2("welcome_tc_link")
    var welcomeTcLink: String
)
