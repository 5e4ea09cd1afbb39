package com.brisadex.brisadex.loyalty.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.loyalty.topbar.MainTopBarViewModel
import app.ui.theme2.ColorPalette
import theme.AppColors
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import app.locator2.RepositoryLocator
import coil3.BitmapImage
import coil3.SingletonImageLoader
import org.robolectric.shadows.ShadowChoreographer
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.ShopClient
import testing.idleUntil
import java.time.Duration
import stubs.server.Backend
import java.net.URL

/**
 * L4/L5: the Account tab's membership card, in a market whose shop turns the loyalty programme app on, starts
 * LoyaltyMainActivity, whose Compose app goes from the splash through a new member's onboarding
 * to the dashboard with its tokens, on the backend stand-in. Its pictures are decoded as the device does (coil's ImageDecoder): native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LoyaltyAppTest : AppStartTest() {
    /**
     * Lets the main looper run for [seconds], handing Compose the state changes first, as its global snapshot manager does: that
     * manager is started once a process, and a main looper reset between earlier Compose tests can leave it waiting for good.
     * Each second ends with the measure and layout pass that Compose's own test rule runs on its roots when it waits for idle: the
     * content a layout composes while it measures (the dashboard's token pager, the brand tabs) comes only with that pass, and the
     * window's own traversal, which would run it, need not come under Robolectric once a looper was reset.
     */
    private fun settle(activity: Activity, seconds: Long = 5) = repeat(seconds.toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        roots(activity).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's window and the dialog on top of it (the check-in overlay is a dialog of its own). */
    private fun windows(activity: Activity) = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /** The Compose roots of the activity's windows. */
    private fun roots(activity: Activity) = windows(activity).flatMap { roots(it) }

    private fun roots(view: View): List<RootForTest> =
        if (view is RootForTest) listOf(view) else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { roots((view as ViewGroup).getChildAt(it)) }

    /** The Compose app's semantics nodes (its texts and click actions). */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    /** Runs the main looper until the app shows what [shows] looks for (its loads run on threads of their own), at most about 2 minutes. */
    private fun waitFor(activity: Activity, shows: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            settle(activity, 1)
            texts(activity).let { if (shows(it)) return it }
            Thread.sleep(200)
        }
        return texts(activity)
    }

    /** Clicks the text's node or the nearest clickable node around it, as a tap on the text would (of the texts shown, the first that can be tapped). */
    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).filter { n -> n.texts().any { it.equals(text, ignoreCase = true) } }
            .firstNotNullOfOrNull { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertTrue("$text in ${texts(activity)}", node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /**
     * Under the paused choreographer: runs the app frame by frame, a frame each 16 ms of the clock with the state changes handed to
     * Compose before each, until [done], at most about a minute and a half: the token's reveal animates on Compose's frame clock
     * and waits seconds of real time between its steps.
     */
    private fun frames(activity: Activity, done: () -> Boolean): List<String> {
        repeat(1500) {
            repeat(10) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            roots(activity).forEach { it.measureAndLayoutForTest() }
            if (done()) return texts(activity)
            Thread.sleep(50)
        }
        return texts(activity)
    }

    /** The contrast of two colours (3:1 at least reads). */
    private fun contrast(a: Color, b: Color) = (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)

    /** The colour of the text's words. */
    private fun color(node: SemanticsNode) =
        mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style.color

    /**
     * The top bar's [words] and its icons (the loyalty theme's onSurface, black, tints them) against the bar, unscrolled (the colour the
     * screen gives it) and scrolled (the content colour, which MainTopBar gives the bar once the list scrolls under it): each below 3:1.
     */
    private fun unreadableOnTheBar(activity: Activity, vararg words: String): List<String> {
        val topbar = ViewModelProvider(activity as ComponentActivity, MainTopBarViewModel.factory)[MainTopBarViewModel::class.java]
        val colors = words.associateWith { word -> color(nodes(activity).first { word in it.texts() }) } + ("icons" to ColorPalette.black)
        return listOf(topbar.containerColor.value, topbar.contentColor.value).flatMap { bar ->
            colors.filter { contrast(it.value, bar) < 3 }.map { "${it.key} ${it.value} on $bar" }
        }
    }

    /** Scrolls the screen's list to its item [index], as a swipe would bring it into view. */
    private fun scrollTo(activity: Activity, index: Int) =
        nodes(activity).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)

    /** A member new to the programme: the splash gives way to the onboarding, whose last page leads to the dashboard. */
    private fun onboard(activity: Activity) {
        assertTrue(AppStart.crashes.toString(), "START" in waitFor(activity) { "START" in it })
        // the first page's words lie over its picture (the first reward's background video's, which coil fetches) and read on it
        waitFor(activity) { onboardingPicture(activity) != null }
        val picture = onboardingPicture(activity)?.let { Color(it.getPixel(it.width / 2, it.height / 2)) }
        val words = nodes(activity).filter { n -> n.texts().any { it == "WELCOME" || it == "Join the programme" } }
        assertTrue("$picture ${words.map { it.texts() to color(it) }}", picture?.alpha == 1f && words.size >= 2 && words.all { contrast(color(it), picture!!) >= 3 })
        click(activity, "START")
        // the onboarding's own timer (a thread of its own) ends its 10-second delay: then its last page leads to the dashboard
        val last = waitFor(activity) { shown -> shown.any { it.equals("Go to dashboard", ignoreCase = true) || it.equals("Skip", ignoreCase = true) } }
        click(activity, if (last.any { it.equals("Go to dashboard", ignoreCase = true) }) "Go to dashboard" else "Skip")
    }

    /** The onboarding's background picture once coil has it, or null. */
    private fun onboardingPicture(activity: Activity) = SingletonImageLoader.get(activity).memoryCache?.let { cache ->
        cache.keys.firstOrNull { "/images/onboarding-video" in it.key }?.let { (cache[it]?.image as? BitmapImage)?.bitmap }
    }

    /** A registered customer's Account tab, in a market whose shop turns the loyalty programme app on: its membership card starts the app. */
    private fun theMembershipCard(main: MainActivity): ActivityController<LoyaltyMainActivity> {
        val card = HubStart.hubList(main)
        assertTrue(idleUntil { card.findViewById<View>(R.id.btnMembership)?.isShown == true })
        card.findViewById<View>(R.id.btnMembership)!!.performClick()
        val started = AppStart.nextStartedActivity()!!
        assertEquals(LoyaltyMainActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(LoyaltyMainActivity::class.java, started).setup()
    }

    @Test
    fun theMembershipCardOpensTheLoyaltyAppOnTheDashboard() {
        val main = HubStart.accountTab(registered = true, mandator = Mandator.NL_EN)
        val app = theMembershipCard(main.get())
        val activity = app.get()
        onboard(activity)

        // the dashboard: the welcome, the level progress, the top bar it sets up (back to my account, the member ID action) and the tokens
        val expected = listOf("MAX", "LEVEL 2", "MY ACCOUNT", "MEMBER ID", "STORE EXPLORER")
        val dashboard = waitFor(activity) { shown -> expected.all { it in shown } }
        assertTrue("$dashboard ${AppStart.crashes}", expected.all { it in dashboard })
        // the level headline reads on the screen, the details button's word on the button; the brand tabs show their words (word marks)
        fun layout(text: String) = nodes(activity).first { text in it.texts() }.let { n -> mutableListOf<TextLayoutResult>()
            .also { n.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single() }
        fun color(text: String) = layout(text).layoutInput.style.color
        assertTrue(color("LEVEL 2") != AppColors.screenBackground && color("Details") != ColorPalette.buttonBackground)
        // the token cards' state and counter labels read on the card (its colour over the screen's) at 3:1 at least
        val card = ColorPalette.steel.compositeOver(AppColors.screenBackground)
        assertTrue("${color("LOCKED")} ${color("STORE VISITS")} on $card", contrast(color("LOCKED"), card) >= 3 && contrast(color("STORE VISITS"), card) >= 3)
        // the top bar's title is one line within the bar; the welcome lies below the bar (the screen takes the bar's padding)
        val title = nodes(activity).first { "MY ACCOUNT" in it.texts() }
        val bar = generateSequence(title) { it.parent }.first { it.size.width == (roots(activity).first() as View).width }.boundsInRoot
        fun top(text: String) = nodes(activity).first { text in it.texts() || it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(text) }.boundsInRoot.top
        assertTrue("$bar ${title.boundsInRoot}", layout("MY ACCOUNT").lineCount == 1 && title.boundsInRoot.bottom <= bar.bottom && top("MAX") >= bar.bottom)
        // its words and icons read on the bar, scrolled or not
        assertEquals(emptyList<String>(), unreadableOnTheBar(activity, "BACK", "MY ACCOUNT", "MEMBER ID"))
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val marks = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("TalreTorSection") }.all()
            .filter { SemanticsProperties.HideFromAccessibility in it.config }
        assertTrue("${marks.map { it.size }}", marks.size >= 2 && marks.all { it.size.width > 2 * it.size.height })
        // the level texts carry their numbers; the details button opens the info sheet, the benefits end in their button
        assertTrue(dashboard.toString(), dashboard.any { Regex("\\d+ POINTS TO GO").matches(it) } && "SHOW ALL BENEFITS" in waitFor(activity) { "SHOW ALL BENEFITS" in it })
        click(activity, "Details")
        val sheet = waitFor(activity) { "PENDING POINTS" in it }
        assertTrue(sheet.toString(), listOf("YOUR LEVEL PROGRESS", "PENDING POINTS", "POINTS TO GO", "GOT IT").all { it in sheet })
        // the member ID action (it answers a touch) slides the member card in below the bar, with its title, number and description
        click(activity, "GOT IT")
        val action = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Show member ID") }.boundsInRoot.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { (roots(activity).first() as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, it, action.x, action.y, 0)) }
        fun card() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Your member card") }?.boundsInRoot
        ShadowChoreographer.setPaused(true)
        try {
            frames(activity) { card()?.left == 0f && nodes(activity).any { "MEMBER ID" in it.texts() && it.boundsInRoot.right < bar.right } }
            assertTrue("${card()} ${texts(activity)}", card()!!.left == 0f && card()!!.top >= bar.bottom && "Show this card in our stores." in texts(activity))
            // the bar above the card closes it, in words that read on the bar
            assertEquals(emptyList<String>(), unreadableOnTheBar(activity, "CLOSE", "DASHBOARD"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        app.pause().stop().destroy()
        main.pause().stop().destroy()
    }

    /**
     * L8: a store's check-in link (brisadex://app.loyalty3?store-id=), opened from outside while the app runs, goes through MainActivity
     * and the Account tab into the loyalty app of a member (onboarded from the membership card): the dashboard records the visit at the
     * store, the shop records it and the check-in overlay shows its message; closed, it leaves the dashboard with the one visit. L6: the
     * store explorer token the visit unlocked (the membership card opens the app again), redeemed, shows its online voucher's code, which
     * its button puts into the bag.
     */
    @Test
    fun theStoreCheckInLinkChecksTheMemberIn() {
        val main = HubStart.accountTab(registered = true, mandator = Mandator.NL_EN)
        theMembershipCard(main.get()).apply { onboard(get()); waitFor(get()) { "STORE EXPLORER" in it } }.pause().stop().destroy()
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.loyalty3?store-id=1001")))
        var started: Intent? = null
        assertTrue(idleUntil { AppStart.nextStartedActivity()?.also { started = it } != null })
        assertEquals(LoyaltyMainActivity::class.java.name, started!!.component!!.className)
        val checkIn = Robolectric.buildActivity(LoyaltyMainActivity::class.java, started).setup()
        fun visits() = URL(Backend.start() + "/__test/records").readText().split("store_visit").size - 1
        assertTrue(idleUntil { visits() > 0 })
        // the check-in overlay tells the member so, in the texts of the shop's store check-in collection
        fun checkedIn(shown: List<String>) = shown.any { it.equals("You are checked in", ignoreCase = true) }
        val overlay = waitFor(checkIn.get(), ::checkedIn)
        assertTrue("$overlay ${AppStart.crashes}", checkedIn(overlay))
        // its close icon, the overlay's one tap target, ends the store link: the dashboard, with no second check-in
        nodes(checkIn.get()).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val dashboard = waitFor(checkIn.get()) { shown -> "STORE EXPLORER" in shown && !checkedIn(shown) }
        assertTrue("$dashboard", "STORE EXPLORER" in dashboard && !checkedIn(dashboard) && dashboard.none { it.equals("Check-in failed", ignoreCase = true) } && visits() == 1)
        checkIn.pause().stop().destroy()
        val app = theMembershipCard(main.get())
        val activity = app.get()
        waitFor(activity) { "STORE EXPLORER" in it }
        ShadowChoreographer.setPaused(true)
        try {
            click(activity, "STORE EXPLORER")
            frames(activity) { "LEVEL 2" !in texts(activity) }
            click(activity, "STORE EXPLORER")
            assertTrue("${texts(activity)} ${AppStart.crashes}", "REDEEM" in frames(activity) { "REDEEM" in texts(activity) })
            click(activity, "REDEEM")
            val voucher = frames(activity) { "EXPL15" in texts(activity) }
            assertTrue("$voucher ${AppStart.crashes}", "EXPL15" in voucher && "APPLY TO BAG" in voucher)
            click(activity, "APPLY TO BAG")
            assertTrue(idleUntil { RepositoryLocator.basketRepository.getBasketLiveData().value?.coupons.orEmpty().any { it.code == "EXPL15" && it.valid } })
        } finally {
            app.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            main.pause().stop().destroy()
        }
    }

    /**
     * L8: a store's check-in link in the app's other scheme, opened by a member new to the
     * loyalty app, starts it on the onboarding, whose last page leads to the dashboard.
     */
    @Test
    fun theStoreLinkInTheOtherSchemeLeadsANewMemberFromTheOnboardingToTheDashboard() {
        val main = HubStart.accountTab(registered = true, mandator = Mandator.NL_EN)
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("hugobossintern://app.loyalty3?store-id=1001")))
        var started: Intent? = null
        assertTrue(idleUntil { AppStart.nextStartedActivity()?.also { started = it } != null })
        val app = Robolectric.buildActivity(LoyaltyMainActivity::class.java, started).setup()
        onboard(app.get())
        val dashboard = waitFor(app.get()) { "STORE EXPLORER" in it }
        assertTrue("$dashboard ${AppStart.crashes}", "STORE EXPLORER" in dashboard)
        app.pause().stop().destroy()
        main.pause().stop().destroy()
    }

    /**
     * L6: the raffle token a paid order unlocked, on the dashboard's HUGO tab, opens its own screen: a tap reveals it, it is redeemed, its
     * raffle's entry form opens in a web view, and its terms link opens the token's terms. That screen animates for good (the
     * token card's pulse), and Robolectric's running choreographer moves the clock on with each frame, so the looper would never come to
     * rest: frames come with the clock here (a paused choreographer) and the looper runs for fixed spans only.
     */
    @Test
    fun anUnlockedTokenOpensItsScreen() {
        val main = HubStart.accountTab(registered = true, mandator = Mandator.NL_EN)
        ShopClient().paidOrder(RepositoryLocator.customerRepository.customer!!.login!!, HubStart.PASSWORD)
        val app = theMembershipCard(main.get())
        val activity = app.get()
        onboard(activity)
        waitFor(activity) { "LEVEL 2" in it }
        // the brand tiles count their tokens: HUGO's is the second
        fun hugo() = nodes(activity).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (n.texts() + n.children.flatMap { it.texts() }) == listOf("1") }
        fun count() = color((listOf(hugo()) + hugo().children).first { "1" in it.texts() })
        val unselected = count()
        hugo().config[SemanticsActions.OnClick].action!!.invoke()
        // chosen, the tab swaps its count's colour and its circle's (TabSelectorTab): the count reads on its circle in both states (the
        // tab's token shows before the chosen tab is drawn in its new colours)
        assertTrue(AppStart.crashes.toString(), "FIRST ORDER" in waitFor(activity) { "FIRST ORDER" in it && runCatching { contrast(unselected, count()) >= 3 }.getOrDefault(false) })
        assertTrue("$unselected ${count()}", contrast(unselected, count()) >= 3)
        ShadowChoreographer.setPaused(true)
        try {
            click(activity, "FIRST ORDER")
            // the token's screen in place of the dashboard: its card and its terms (the shared top bar's title is left out: the leaving
            // dashboard sets it while it composes, which can come after the token screen set its own)
            val token = waitFor(activity) { "Learn more in the terms and conditions." in it && "LEVEL 2" !in it }
            assertTrue("$token ${AppStart.crashes}", listOf("UNLOCKED", "FIRST ORDER", "A raffle ticket", "Learn more in the terms and conditions.").all { it in token } && "LEVEL 2" !in token)
            // a tap on the card reveals the token, which then offers to redeem it; redeemed (the shop's redeem call), it is a claimed raffle ticket
            click(activity, "FIRST ORDER")
            assertTrue("${texts(activity)} ${AppStart.crashes}", "REDEEM" in frames(activity) { "REDEEM" in texts(activity) })
            click(activity, "REDEEM")
            assertTrue("${texts(activity)} ${AppStart.crashes}", "CLAIMED" in frames(activity) { "CLAIMED" in texts(activity) })
            // below the ticket, the raffle's entry opens its form, the raffle's page, in a web view
            scrollTo(activity, 1)
            frames(activity) { "ENTER THE RAFFLE" in texts(activity) }
            click(activity, "ENTER THE RAFFLE")
            fun form() = activity.window.decorView.descendants().filterIsInstance<WebView>().firstOrNull()
            frames(activity) { form() != null }
            assertEquals("https://raffle.shopapp.example/frst", form()?.let { shadowOf(it).lastLoadedUrl })
            // further down, the terms: their link opens the token's terms for the market
            scrollTo(activity, 2)
            val terms = frames(activity) { "Learn more in the terms and conditions." in texts(activity) }
            assertTrue("$terms", "Learn more in the terms and conditions." in terms)
            nodes(activity).first { n -> "Learn more in the terms and conditions." in n.texts() }.children
                .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            settle(activity, 1)
            val opened = AppStart.nextStartedActivity()?.dataString
            assertTrue("$opened", opened.orEmpty().endsWith("/TC_XP_FRST_NL_en.pdf"))
        } finally {
            // stopped, the screen's animations end before the choreographer runs on its own again
            app.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            main.pause().stop().destroy()
        }
    }
}
