/*
 * Builds three binding classes straight from inflated layouts with a null binding component. Each
 * is held through the base type a screen casts it to. The assertions check that the views the base
 * exposes were found and sit where expected, for instance both header texts under one parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.brisadex.brisadex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mapper's classes of the licenses dialog, the order header and the pickup slot rows hand their views to the bases the screens cast to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseJoinedBindingTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Inflated without a parent, so each inflated view stands alone as the binding's root.
     */
    private fun inflate(layout: Int) = inflater.inflate(layout, null, false)

    @Test
    fun screensFindTheViewsOfTheirBases() {
        // The assignment compiles only if FragmentLicenseDialogBinding is a LicensesDialogBinding.
        val dialog: LicensesDialogBinding = FragmentLicenseDialogBinding(null, inflate(R.layout.fragment_license_dialog))
        assertEquals(dialog.root, dialog.libraryList.parent)
        assertEquals(dialog.root, dialog.closeButton.parent)

        val header: ImageLabelBinding = ViewOrderDetailProductsExpandableHeaderBinding(null, inflate(R.layout.view_order_detail_products_expandable_header))
        assertEquals(header.titleText.parent, header.subtitleText.parent)
        assertEquals(header.root, header.imageView.parent)

        val slot: ItemRadioButtonBinding = RadioOptionBinding(null, inflate(R.layout.view_cc_appointment_time))
        // Touching radioButton fails if the binding did not find it.
        slot.radioButton.isChecked = true
        val date: ItemTextBinding = ViewCcAppointmentTimeHeaderBinding(null, inflate(R.layout.view_cc_appointment_time_header))
        assertEquals(date.dateText.parent, date.dayText.parent)
    }
}
