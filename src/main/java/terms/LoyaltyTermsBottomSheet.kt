/*
 * Shows the loyalty voucher terms in a bottom sheet. The view is inflated with data binding. The
 * LAM content from the live data repository is then observed for the view's lifetime, and its
 * terms texts are set as HTML into the bound text views. The close icon dismisses the sheet.
 */
package terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialog.DimmedBottomSheetDialog
import app.locator2.RepositoryLocator
import app.ui.binding.ProductDetailBindingBase2
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import view.helpers.setHtmlText

/**
 * The terms and conditions of the loyalty vouchers (deep link app.myhb.lam.terms), from the LAM
 * content; the close icon dismisses it.
 */
class LoyaltyTermsBottomSheet : DimmedBottomSheetDialog() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span.
     */
    private var binding: ProductDetailBindingBase2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_loyalty_terms_and_conditions, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imageView?.setOnClickListener { dismiss() }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Content
        // without vouchers or terms binds nothing and leaves the texts as they were.
        RepositoryLocator.getLiveDataRepository().getLamContent(false).observe(viewLifecycleOwner) { content ->
            content.data?.vouchers?.termsAndConditions?.let(::bindTerms)
        }
    }

    private fun bindTerms(terms: LamVouchers.TermsAndConditions) {
        // Returns early when the view is gone, because onDestroyView clears binding.
        val binding = binding ?: return
        binding.textView5.setHtmlText(terms.headline)
        binding.textView2.setHtmlText(terms.onlineLegalText)
        binding.textView4.setHtmlText(terms.offlineLegalText)
        binding.textView.setHtmlText(terms.offline?.copyText)
        binding.textView3.setHtmlText(terms.offline?.buttonText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance() = LoyaltyTermsBottomSheet()
    }
}
