/*
 * Shows a full-screen contact panel whose option list, header texts and visibility come from
 * ContactViewModel live data. onCreate reads the tracking source, sends an init event and
 * subscribes to the element, contact and success streams. onViewCreated builds a two-column grid
 * in which each item spans both columns, and it registers the option callback. The content stays
 * invisible until the success stream reports true. Choosing an option logs a tracking event, opens
 * a chat fragment, the dialer or a view intent, and closes the dialog.
 */
package contact

import app.analytics4.PageType
import app.ui.binding.RecyclerPanelBinding
import app.chat.TrackingFragment
import app.tracking.AnalyticsTracker

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.brisadex.repositories.R
import com.brisadex.repositories.repository.config.contact.Contact
import com.brisadex.repositories.repository.config.contact.ContactAsterisks

import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration

class CustomerServiceDialog : DialogFragment() {

    companion object {
        /**
         * This companion field is shared by all instances and is not saved in the arguments, so
         * the latest newInstance call sets it for every dialog created afterwards; in a fresh
         * process it starts as true again.
         */
        private var compactLayout = true

        /**
         * Only trackingSrc goes into the arguments, under the "trackingSource" key that onCreate
         * reads back.
         */
        fun newInstance(trackingSrc: String, compactLayoutEnabled: Boolean = true): CustomerServiceDialog {
            compactLayout = compactLayoutEnabled
            return CustomerServiceDialog().apply {
                arguments = Bundle().apply {
                    putString("trackingSource", trackingSrc)
                }
            }
        }
    }

    /**
     * The view model is scoped to this fragment and created lazily on first access, because its
     * factory needs requireContext and so an attached fragment.
     */
    private val viewModel: ContactViewModel by viewModels(factoryProducer = ::viewModelFactory)

    private lateinit var viewBinding: RecyclerPanelBinding
    private lateinit var trackingSrc: String
    private var adapter: ContactAdapter? = null

    private fun viewModelFactory(): ViewModelProvider.Factory =
        ContactViewModel.Companion.ContactViewModelFactory(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a null value becomes an empty string, so the lateinit trackingSrc
        // is set before handleServiceOption or any tracking call reads it.
        trackingSrc = arguments?.getString("trackingSource", "") ?: ""
        AnalyticsTracker.EventTracker.trackServiceSidebarInit(PageType.CUSTOMER_SERVICE, trackingSrc)

        adapter = ContactAdapter()

        // The observers use the fragment itself as lifecycle owner, not the view lifecycle, so
        // each subscription is made once per fragment instance.
        viewModel.elementsLiveData.observe(this, ::updateAdapterData)
        viewModel.contactLiveData.observe(this, ::bindContact)
        viewModel.successLiveData.observe(this, ::handleLoading)

        // setStyle only takes effect before the dialog is built, and onCreate runs before that
        // happens.
        setStyle(DialogFragment.STYLE_NORMAL, com.brisadex.repositories.R.style.AppTheme_Contact)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, com.brisadex.repositories.R.layout.dialog_contact, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so this code stretches it to match
        // the parent on a transparent background, and the layout's own margins and background mark
        // the visible panel.
        dialog?.let { d ->
            val window = d.window
            val wlp = window?.attributes
            window?.setBackgroundDrawableResource(R.color.transparent)
            wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = wlp
            isCancelable = true
            d.setCanceledOnTouchOutside(true)
            // The decor view's listener receives touches that no child view consumed.
            window?.decorView?.setOnTouchListener(::onOutsideTouch);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content stays hidden until handleLoading gets true.
        viewBinding.root.visibility = View.INVISIBLE
        val layoutManager = GridLayoutManager(context, 2)
        // GridSpanLookup returns 2 for every position, so with a span count of 2 each item fills a
        // whole row; the padding decoration gets the same count and lookup.
        layoutManager.setSpanSizeLookup(GridSpanLookup())
        viewBinding.itemsList.layoutManager = layoutManager
        viewBinding.itemsList.addItemDecoration(
            PaddingItemDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.customer_service_dialog_item_padding),
                2, layoutManager.spanSizeLookup
            )
        )

        viewBinding.itemsList.adapter = adapter
        if (!compactLayout) {
            resetBottomMargin()
        }
        viewBinding.actionButton.setOnClickListener(::onCloseClick)
        // The view model calls back with the chosen option, a tracking key and an optional value.
        viewModel.setOnOptionSelected { contactOption, contactLegal, value ->
            handleServiceOption(contactOption, contactLegal, value)
        }
    }

    private class GridSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 2
        }
    }

    /**
     * No ActivityNotFoundException is caught here, so dismiss runs only if an activity starts.
     */
    private fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        dismiss()
    }

    private fun resetBottomMargin() {
        val lp: ViewGroup.MarginLayoutParams = viewBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = 0
        viewBinding.contentLayout.layoutParams = lp
    }

    private fun toHtml(htmlString: String?): Spanned {
        return HtmlCompat.fromHtml(htmlString ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun updateAdapterData(elements: DataResource<List<ContactAdapter.ContactItem>>?) {
        // A null resource or null data clears the list.
        adapter?.viewModels = elements?.data ?: emptyList()
    }


    private fun bindContact(contact: DataResource<Contact>) {
        viewBinding.thirdLabel.text = toHtml(contact.data?.headline)
        viewBinding.secondLabel.text = toHtml(contact.data?.subline)
        // The asterisk texts are joined in list order with no separator, so "*A" and "**B" give
        // "*A**B"; a null list gives null, which toHtml shows as empty text.
        viewBinding.firstLabel.text = toHtml(contact.data?.asterisks?.fold("") { acc: String, asterisks: ContactAsterisks ->
            acc + asterisks.text
        })
    }

    private fun handleLoading(loaded: Boolean) {
        if (loaded) {
            // true shows the content after 150 ms; false hides it at once.
            Handler(Looper.getMainLooper()).postDelayed({
                showContent()
            }, 150)
        } else {
            viewBinding.root.setVisibility(View.INVISIBLE)
        }
    }

    private fun showContent() {
        viewBinding.root.visibility = View.VISIBLE
    }

    // Passes the touch on to the activity below and closes the dialog shortly afterwards.
    private fun onOutsideTouch(view: View, event: MotionEvent): Boolean {
        // The event goes to the activity and false is returned, so the decor view doesn't consume
        // it; the dismiss is posted for 200 ms later.
        activity?.dispatchTouchEvent(event)
        Handler(Looper.getMainLooper()).postDelayed({ dismissDelayed() }, 200)
        return false
    }

    private fun dismissDelayed() {
        dismiss()
    }

    private fun handleServiceOption(option: ContactOption, contactLegalTrack: String?, value: String?) {
        // The key is joined as a string, so a null key logs "serviceLayer_null".
        AnalyticsTracker.EventTracker.trackServiceSidebar(PageType.CUSTOMER_SERVICE, "serviceLayer_" + contactLegalTrack)
        when (option) {
            ContactOption.CHAT -> {
                TrackingFragment.newInstance(trackingSrc).show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
                dismiss()
            }
            // With a null value nothing runs and the dialog stays open.
            ContactOption.WHATSAPP -> value?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(it))
                startActivity(intent)
                dismiss()
            }
            ContactOption.PHONE -> {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                // The value is trimmed, and a null value gives "tel:null". The dialog closes
                // whether or not a dialer exists.
                dialIntent.data = Uri.parse("tel:" + value?.trim())
                try {
                    startActivity(dialIntent)
                } catch (e: ActivityNotFoundException) {
                    e.message
                }
                dismiss()
            }
            // Empty values fall back to the default links from the view model.
            ContactOption.STYLE_ADVICE -> openUri(if (value.isNullOrEmpty()) viewModel.imprintUri else Uri.parse(value))
            // Each option falls back to its own link: STYLE_ADVICE to imprintUri, FAQ to
            // privacyUri, ORDER_STATUS to supportUri and RETURN to legalUri.
            ContactOption.FAQ -> openUri(if (value.isNullOrEmpty()) viewModel.privacyUri else Uri.parse(value))
            ContactOption.ORDER_STATUS -> openUri(if (value.isNullOrEmpty()) viewModel.supportUri else Uri.parse(value))
            ContactOption.RETURN -> openUri(if (value.isNullOrEmpty()) viewModel.legalUri else Uri.parse(value))
            // A null LINK value does nothing and leaves the dialog open. Any other option only
            // dismisses.
            ContactOption.LINK -> value?.let { openUri(Uri.parse(it)) }
            else -> dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
