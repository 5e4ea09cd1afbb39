/*
 * Shows the stored cards from a payment-methods response as a bottom-anchored list and reports one
 * outcome through two callbacks. Tapping a card row or the root layout passes that card, or null,
 * to onCreditCardSelectionCallback and then dismisses the dialog. The close button dismisses
 * without calling it. The shared flag selectionNotified carries which path was taken into
 * onDismiss, which hands it to onDismissed: false after a selection, true after closing.
 */
package app.payment.ui

import com.brisadex.brisadex.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.AppDialogFragment
import app.ui.binding.ListBinding2
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod

/**
 * User can select among the already known credit cards
 */
class CreditCardSelectionDialog(
    private val onDismissed: (acceptNewCard: Boolean) -> Unit,
    private val onCreditCardSelectionCallback: (card: StoredPaymentMethod?) -> Unit,
    private val paymentMethods: PaymentMethodsApiResponse
) : AppDialogFragment() {
    /**
     * Read by onDismiss; true means no selection was reported, so any dismissal other than a
     * selection reports true.
     */
    private var selectionNotified = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding =
            DataBindingUtil.inflate<ListBinding2>(inflater, R.layout.fragment_order_credit_card_selection, container, false)

        val storedPaymentMethodAdapter = StoredPaymentMethodAdapter(requireContext())

        dataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = storedPaymentMethodAdapter
        }

        // A null stored-method list leaves the adapter without view models, so the list shows no
        // rows.
        paymentMethods.storedPaymentMethods?.let { storedPaymentMethods ->
            storedPaymentMethodAdapter.viewModels = (
                storedPaymentMethods.map { storedPaymentMethod ->
                    StoredPaymentMethodAdapter.StoredPaymentMethodViewModel(storedPaymentMethod, {
                        // Each row's click closes over its own StoredPaymentMethod, so the
                        // callback receives the tapped card.
                        selectCard(storedPaymentMethod)
                    }
                ) }
            )
        }

        // Tapping the root layout counts as choosing no card: the callback gets null, and
        // onDismissed then gets false.
        dataBinding.rootLayout?.setOnClickListener { view -> onNoneSelectedClick(view) }
        dataBinding.imageOne?.setOnClickListener { view -> onCloseClick(view) }

        return dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed.invoke(selectionNotified)
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag so a resumed dialog reports true again unless a new selection follows.
        selectionNotified = true
        // Stretches the window to full width and pins it to the bottom, once the dialog window
        // exists.
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun selectCard(storedPaymentMethod: StoredPaymentMethod) {
        selectPaymentMethod(storedPaymentMethod)
    }

    private fun onNoneSelectedClick(view: View) {
        selectPaymentMethod(null)
    }

    /**
     * The close button reports true to onDismissed through onDismiss.
     */
    private fun onCloseClick(view: View) {
        selectionNotified = true
        super.dismiss()
    }

    fun selectPaymentMethod(storedPaymentMethod: StoredPaymentMethod?) {
        onCreditCardSelectionCallback.invoke(storedPaymentMethod)
        // Set after the callback and before dismiss, so onDismiss reads false for this path.
        selectionNotified = false
        dismiss()
    }
}
