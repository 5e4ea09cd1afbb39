package returnlabel3

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.checkout3.OrderRepository
import app.locator2.RepositoryLocator
import app.ui.binding.PlayerControlsBindingBase
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import testing.locate

/** K4: the QR return label of an order is shown as a QR code with the tip and the help button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReturnLabelDialogTest {
    private val delegateField = RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }
    private val previous = delegateField.get(RepositoryLocator)

    @After
    fun restoreLocator() = delegateField.set(RepositoryLocator, previous)

    @Test
    fun qrLabelIsShownWithTheTip() {
        val order = MutableLiveData<DataResource<OrderEntity>>(DataResource.loading())
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, _ ->
            if (method.name == "getOrderReturnQrCode") order else null
        } as OrderRepository
        locate("orderRepository" to orders)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

        val dialog = ReturnLabelDialogFragment.newInstance("00012345")
        dialog.show(activity.supportFragmentManager, "returnLabel")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<PlayerControlsBindingBase>(dialog.requireView())!!
        assertEquals(View.INVISIBLE, binding.tvTip.visibility)

        order.value = DataResource.success(OrderEntity().apply { returnLabel = ReturnLabel().apply { qrData = "RL-00012345" } })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((binding.qrImage.drawable as BitmapDrawable).bitmap.width > 0)
        assertEquals(View.VISIBLE, binding.tvTip.visibility)
        assertTrue(binding.tvTip.text.toString().endsWith(activity.getString(R.string.basket_qrcode_text)))
        assertEquals(View.VISIBLE, binding.helpButton.visibility)
    }
}
