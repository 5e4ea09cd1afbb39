package app.loyalty.promotion

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import config.HubStart
import loyalty.LoyaltyFragment
import loyalty.LoyaltyViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor

/** L2: on the loyalty hub's campaign tab a customer joins the running promotion: ticking the terms and tapping join makes them a participant, whose status follows their spending: with no purchase, no threshold is reached. */
@RunWith(RobolectricTestRunner::class)
class JoinPromotionTest : AppStartTest() {
    @Test
    fun tickingTheTermsAndJoiningMakesTheCustomerAParticipant() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        main.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhb.lam.campaign")))

        // the join row follows the promotion's own rows on the campaign tab's list
        fun terms() = main.window.decorView.descendants().filterIsInstance<RecyclerView>().filter { it.isShown }
            .flatMap { it.rows() }.flatMap { it.descendants() }.filterIsInstance<CheckBox>().firstOrNull { it.id == R.id.cbCheckbox }
        waitFor("join row", { main.screen<LoyaltyFragment>() }) { terms() != null }
        val terms = terms()!!
        terms.isChecked = true
        (terms.parent as ViewGroup).findViewById<android.view.View>(R.id.button)!!.performClick()

        val promotion = ViewModelProvider(main.screen<LoyaltyFragment>()!!)[LoyaltyViewModel::class.java].viewData
        waitFor("participation", { promotion.value?.lamPromotionRes }) { promotion.value?.isParticipatingInPromo() == true }
        waitFor("the thresholds", { promotion.value?.lamPromotionRes?.data?.thresholds }) {
            promotion.value?.lamPromotionRes?.data?.thresholds?.let { it.size == 2 && it.none { t -> t.isAchieved } } == true
        }
        controller.pause().stop().destroy()
    }
}
