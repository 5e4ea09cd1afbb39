/*
 * Binds the customer card row, switching between two layouts on the model's loggedIn flag. When
 * logged in, it shows a welcome text with the customer's full name and wires the QR and membership
 * buttons to the model's callbacks. Otherwise it shows the full name, the customer number and a
 * barcode drawable built from that number.
 */
package login.ui

import com.brisadex.brisadex.R
import android.graphics.drawable.Drawable
import android.view.View
import app.checkout2.getFullName
import app.ui.binding.CustomerCardBinding
import app.ui.util.ImageLoader
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class CustomerCardViewHolder(viewBinding: CustomerCardBinding) :
    RecyclerViewViewHolder<CustomerCardBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindCustomerCard(model as CustomerCardViewModel)
    }

    fun bindCustomerCard(viewModel: CustomerCardViewModel) {

        if (viewModel.loggedIn) {
            viewBinding.layoutLoggedIn.visibility = View.VISIBLE
            viewBinding.layoutLoggedOut.visibility = View.GONE

            viewBinding.tvWelcomeName.text =
                context.getString(R.string.title_welcome_name, viewModel.customer.getFullName())
            // Text and content description use the same formatted string, so screen readers
            // announce the name as it is shown.
            viewBinding.tvWelcomeName.contentDescription =
                context.getString(R.string.title_welcome_name, viewModel.customer.getFullName())

            viewBinding.btnQr.contentDescription =
                context.getString(R.string.customer_number_button_title)
            // Button listeners are set only in this branch.
            viewBinding.btnQr.setOnClickListener { onQrClick(viewModel, it) }
            viewBinding.btnMembership.setOnClickListener { onMembershipClick(viewModel, it) }

        } else {
            viewBinding.layoutLoggedIn.visibility = View.GONE
            viewBinding.layoutLoggedOut.visibility = View.VISIBLE

            viewBinding.tvFullName.text = viewModel.customer.getFullName()
            // A null customerNumber is shown as empty text.
            viewBinding.tvCustomerNumber.text = viewModel.customer.customerNumber?.toString() ?: ""

            // ImageLoader is called only when customerNumber is non-null; a null number yields a
            // null drawable, which clears ivBarcode.
            val imgBarcode: Drawable? = viewModel.customer.customerNumber?.run {
                ImageLoader.getImageDrawable(
                    context,
                    this
                )
            }

            viewBinding.ivBarcode.setImageDrawable(imgBarcode)
        }
    }

    private fun onQrClick(
        viewModel: CustomerCardViewModel,
        view: View,
    ) {
        // The QR payload is the number as a string; a null number produces no QR code.
        viewModel.customer.customerNumber?.let { viewModel.onQRButtonClick(it.toString()) }
    }

    private fun onMembershipClick(
        viewModel: CustomerCardViewModel,
        view: View,
    ) {
        // The membership click passes no data to its callback.
        viewModel.onMembershipButtonClick()
    }
}
