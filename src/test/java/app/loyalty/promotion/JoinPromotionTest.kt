package app.loyalty.promotion

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.withdraw.LoyaltyWithdrawPromotionDialog
import config.HubStart
import loyalty.LoyaltyFragment
import loyalty.LoyaltyViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest
import testing.descendants
import testing.overlappingTexts
import testing.rows
import testing.screen
import testing.waitFor

/** L2: on the loyalty hub's campaign tab a customer joins the running promotion: ticking the terms and tapping join makes them a participant, whose status follows their spending: with no purchase, no threshold is reached; leaving asks first. */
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

        // the participant's leave link asks first: its question and its two buttons lie apart
        fun shownRows() = main.window.decorView.descendants().filterIsInstance<RecyclerView>().filter { it.isShown }.flatMap { it.rows() }
        waitFor("the leave link") { shownRows().flatMap { it.descendants() }.any { (it as? TextView)?.text?.toString() == "Leave the promotion" } }
        shownRows().flatMap { it.descendants() }.first { (it as? TextView)?.text?.toString() == "Leave the promotion" }.performClick()
        fun question() = main.screen<LoyaltyWithdrawPromotionDialog>()?.view
        waitFor("the question's buttons") { question()?.descendants()?.filterIsInstance<Button>()?.count { !it.text.isNullOrBlank() } == 2 }
        HubStart.layOut(question()!!)
        assertEquals(emptyList<String>(), question()!!.overlappingTexts())
        controller.pause().stop().destroy()
    }
}
