package returnlabel3

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import app.orders2.OrderHistoryFragment
import app.ui.binding.ActionFlexBinding
import app.ui.binding.ButtonBindingBase
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.PlayerControlsBindingBase
import com.brisadex.brisadex.R
import config.HubStart
import orderhistory.OrderHistoryDetailFragment
import returnlabel.ReturnLabelDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest
import testing.ShopClient
import testing.descendants
import testing.overlappingTexts
import testing.rows
import testing.screen
import testing.unreadableTexts
import testing.waitFor

/**
 * K4 from the start: a paid order's detail (Account → Orders), inside the shop's return period on any machine time zone,
 * offers the return button, which shows the order's QR return label (the shop's PATCH orders/{id}) with the tip and the help button,
 * which offers the label by e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnLabelDialogTest : AppStartTest() {
    private inline fun <reified B> RecyclerView.bound(): B? = rows().firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }

    @Test
    fun theReturnButtonShowsTheQrLabelWithTheTip() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        val customer = RepositoryLocator.customerRepository.customer!!
        ShopClient().paidOrder(customer.login!!, HubStart.PASSWORD)
        HubStart.tap(main, R.id.tvOrders)
        val orders = main.screen<OrderHistoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the order in the history") { orders.bound<ActionFlexBinding>() != null }
        orders.bound<ActionFlexBinding>()!!.actionButton.performClick()
        waitFor("the order's detail") { main.screen<OrderHistoryDetailFragment>()?.view != null }
        val detail = main.screen<OrderHistoryDetailFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().single()
        waitFor("the return button") { detail.bound<ButtonBindingBase>() != null }
        detail.bound<ButtonBindingBase>()!!.button.performClick()

        waitFor("the QR label") { main.screen<ReturnLabelDialogFragment>()?.view?.let { DataBindingUtil.getBinding<PlayerControlsBindingBase>(it) }?.tvTip?.visibility == View.VISIBLE }
        val binding = DataBindingUtil.getBinding<PlayerControlsBindingBase>(main.screen<ReturnLabelDialogFragment>()!!.requireView())!!
        assertTrue((binding.qrImage.drawable as BitmapDrawable).bitmap.width > 0)
        // the tip ends with the shop's message on the label
        assertTrue(binding.tvTip.text.toString(), binding.tvTip.text.toString().endsWith("Return label created."))
        assertEquals(View.VISIBLE to "Get help", binding.helpButton.visibility to binding.helpButton.text.toString())
        // the tip, the help and the close button (its image and word) lie whole on the screen
        listOf(binding.tvTip, binding.helpButton, binding.closeButton).forEach { assertEquals(it.height, Rect().also { r -> it.getGlobalVisibleRect(r) }.height()) }
        assertEquals("Close" to true, binding.closeButton.contentDescription.toString() to (binding.closeButton.drawable != null))
        // the sheet's words lie on its own background, not over the order's detail
        assertEquals(emptyList<String>(), main.screen<ReturnLabelDialogFragment>()!!.requireDialog().window!!.decorView.unreadableTexts())
        // the help offers the label by e-mail: its title, text and button lie apart
        binding.helpButton.performClick()
        waitFor("the e-mail label") { main.screen<ReturnLabelDialog>()?.view?.isShown == true }
        assertEquals(emptyList<String>(), main.screen<ReturnLabelDialog>()!!.requireView().overlappingTexts())
        assertEquals(emptyList<String>(), main.screen<ReturnLabelDialog>()!!.requireDialog().window!!.decorView.unreadableTexts())
        // after a rotation the e-mail sheet is back and still sends its order's label
        controller.recreate()
        waitFor("the e-mail label after a rotation") { controller.get().screen<ReturnLabelDialog>()?.view != null }
        val mail = DataBindingUtil.getBinding<ButtonPanelBinding>(controller.get().screen<ReturnLabelDialog>()!!.requireView())!!
        mail.actionButton.performClick()
        waitFor("the label sent") { mail.titleView.text.toString() == "Sent" }
        controller.pause().stop().destroy()
    }
}
