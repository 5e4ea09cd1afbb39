/*
 * Renders a customer's account details as a RecyclerView list with three kinds of row: plain label
 * and value fields, a salutation row bound to a ProfileViewModel, and an email row. Each row's
 * view model passes an integer viewType constant to RecyclerViewViewModel. onCreateViewHolder maps
 * that constant back to a layout and a matching view holder, and each holder's onBind casts the
 * model to the type it expects. The list of view models is built and assigned elsewhere, so the
 * constants, the when branches and the casts must stay in agreement.
 */
package app.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.checkout2.getFormattedBirthday
import app.ui.binding.DividerTextBinding2
import app.ui.binding.EmailBinding
import app.ui.binding.SpinnerBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AccountDetailAdapter : RecyclerViewAdapter() {

    companion object {}

    /**
     * Chooses the layout and holder from the viewType constant that the row's view model passed to
     * RecyclerViewViewModel. For example, a FieldViewModel reports 1 and gets
     * view_account_data_item with a FieldViewHolder. A new kind of row needs a new constant and a
     * branch here, or the else branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            EmailViewModel.viewType -> {
                val binding = DataBindingUtil.inflate<EmailBinding>(inflater, R.layout.view_account_data_mail_user_item, parent, false)
                EmailViewHolder(binding)
            }
            FieldViewModel.viewType -> {
                val binding = DataBindingUtil.inflate<DividerTextBinding2>(inflater, R.layout.view_account_data_item, parent, false)
                FieldViewHolder(binding)
            }

            AccountDataViewModel.viewType -> {
                val binding = DataBindingUtil.inflate<SpinnerBinding>(inflater, R.layout.view_account_data_salutation_item, parent, false)
                AccountDataViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown View Type")
        }
    }

    /**
     * Declaration order matters because the fragment maps values() in this order. ACCOUNT_NUMBER,
     * SALUTATION, NAME_FIRST, NAME_LAST, BIRTHDAY and MAIL become the six rows from top to bottom.
     */
    enum class EntryType {
        ACCOUNT_NUMBER,
        SALUTATION,
        NAME_FIRST,
        NAME_LAST,
        BIRTHDAY,
        MAIL
    }

    private class FieldViewHolder(viewBinding: DividerTextBinding2) : RecyclerViewViewHolder<DividerTextBinding2, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            // The cast relies on onCreateViewHolder having created this holder only for viewType
            // 1, which only FieldViewModel reports.
            bindField(model as FieldViewModel)
        }

        fun bindField(viewModel: FieldViewModel) {
            super.onBind(viewModel)
            val binding = viewBinding
            // Holders are recycled, so the empty-birthday description set below is cleared first;
            // otherwise a reused holder could announce the wrong text for another field.
            binding.rightText.contentDescription = null
            // SALUTATION and MAIL fall into the empty else branch because their own holders render
            // them, so they never reach this one.
            when (viewModel.entryType) {
                EntryType.ACCOUNT_NUMBER -> {
                    binding.divider.visibility = View.GONE
                    binding.leftText.setText(R.string.text_customer_number)
                    binding.rightText.text = viewModel.customer.customerNumber
                }
                EntryType.NAME_FIRST -> {
                    binding.divider.visibility = View.GONE
                    binding.leftText.setText(R.string.title_first_name)
                    binding.rightText.text = viewModel.customer.firstName
                }
                EntryType.NAME_LAST -> {
                    binding.divider.visibility = View.GONE
                    binding.leftText.setText(R.string.title_last_name)
                    binding.rightText.text = viewModel.customer.lastName
                }
                EntryType.BIRTHDAY -> {
                    binding.divider.visibility = View.GONE
                    binding.leftText.setText(R.string.title_birthday)
                    binding.rightText.text = viewModel.customer.getFormattedBirthday()
                    // When the formatted birthday is just a dash, screen readers get the
                    // empty-value string instead of reading the symbol.
                    if (binding.rightText.text == "-") {
                        binding.rightText.contentDescription = context.getString(R.string.accessibility_empty)
                    }
                }
                else -> {
                }
            }
        }
    }

    class FieldViewModel(val customer: Customer, val entryType: EntryType) : RecyclerViewViewModel(id, FieldViewModel.viewType) {
        companion object {
            /**
             * These constants are the viewType values the adapter switches on, so each must differ
             * from the other two view model classes' values.
             */
            const val viewType = 1
            const val id = "1"
        }
    }

    private class AccountDataViewHolder(viewBinding: SpinnerBinding) : RecyclerViewViewHolder<SpinnerBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            bindAccountData(model as AccountDataViewModel)
        }

        fun bindAccountData(viewModel: AccountDataViewModel) {
            super.onBind(viewModel)
            val binding = viewBinding
            // Hands the row the fragment's shared ProfileViewModel, the same instance the fragment
            // fills from the customer and later turns into an update request.
            binding.setViewModel(viewModel.accountDataViewModel)
        }
    }

    class AccountDataViewModel(private val customer: Customer, val accountDataViewModel: ProfileViewModel) : RecyclerViewViewModel(id, AccountDataViewModel.viewType) {
        companion object {
            const val viewType = 2
            const val id = "2"
        }
    }

    private class EmailViewHolder(viewBinding: EmailBinding) : RecyclerViewViewHolder<EmailBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            bindEmail(model as EmailViewModel)
        }

        fun bindEmail(viewModel: EmailViewModel) {
            super.onBind(viewModel)
            val binding = viewBinding
            binding.email.setText(viewModel.customer.email)
        }
    }

    class EmailViewModel(val customer: Customer) : RecyclerViewViewModel(id, EmailViewModel.viewType) {
        companion object {
            const val viewType = 3
            const val id = "3"
        }
    }
}
