/*
 * Renders contact options as RecyclerView rows and turns a tap on a row into a call to that row's
 * own click handler. onCreateViewHolder inflates the row layout and wraps it in ContactViewHolder.
 * The holder's onBind casts the model to ContactItem, fills icon and texts and attaches the click
 * listener. On a click the holder first derives a link from the option, phone and link fields. It
 * then decides whether the handler may be called without a usable link.
 */
package contact

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.android.util.createSvgDrawable
import com.brisadex.brisadex.R
import app.ui.binding.ItemContactBinding
import app.ui.util.setTextOrHide
import com.caverock.androidsvg.SVG
import androidx.core.content.ContextCompat
import contact.ContactOption.CHAT
import contact.ContactOption.FAQ
import contact.ContactOption.LINK
import contact.ContactOption.ORDER_STATUS
import contact.ContactOption.PHONE
import contact.ContactOption.RETURN
import contact.ContactOption.STYLE_ADVICE
import contact.ContactOption.WHATSAPP
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ContactAdapter : RecyclerViewAdapter() {
    
    companion object {
        private val TAG = ContactAdapter::class.java.name
    }

    private class ContactViewHolder(
        viewBinding: ItemContactBinding
    ) : RecyclerViewViewHolder<ItemContactBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * Any model that is not a ContactItem throws ClassCastException here, because of the
         * unchecked as cast.
         */
        override fun onBind(model: RecyclerViewViewModel) =
            bindContact(model as ContactItem)

        fun bindContact(viewModel: ContactItem) {
            // An inline SVG string in icon wins over iconUrl: when icon is non-empty the apply
            // chain returns the string itself, so the elvis branch is skipped, and iconUrl is
            // loaded only when icon is null or empty.
            viewModel.icon?.takeUnless { it.isEmpty() }?.apply {
                SVG.getFromString(this).apply {
                    val drawable = createSvgDrawable(
                        context,
                        45f,
                        ContextCompat.getColor(context, R.color.text_color_default)
                    )
                    viewBinding.ivIcon.setImageDrawable(drawable)
                }
            } ?: viewModel.iconUrl?.takeUnless { it.isEmpty() }?.let {
                viewBinding.ivIcon.setImageURI(Uri.parse(it))
            }

            viewBinding.tvTitle.setTextOrHide(viewModel.headline)
            viewBinding.tvSubtitle.setTextOrHide(viewModel.phone)

            viewBinding.root.setOnClickListener {
                onContactClicked(viewModel, this, it)
            }
        }

        private fun onContactClicked(
            viewModel: ContactItem,
            source: ContactViewHolder,
            view: View
        ) {

            // Example: WHATSAPP with no link and phone "+49(30)123-45" has +, -, ( and ) stripped,
            // giving the wa.me path 493012345; trim removes only outer spaces, so inner ones stay,
            // and an explicit link always takes precedence. PHONE yields the raw phone, the link
            // options yield link, CHAT and UNDEFINED yield null.
            val link = when (viewModel.option) {
                WHATSAPP -> {
                    viewModel.link
                        ?: "https://wa.me/${
                            viewModel.phone?.replace("+", "")?.replace("-", "")
                                ?.replace("(", "")?.replace(")", "")?.trim()
                        }"
                }
                PHONE -> viewModel.phone
                STYLE_ADVICE,
                FAQ,
                ORDER_STATUS,
                RETURN,
                LINK -> {
                    viewModel.link
                }
                else -> {
                    null
                }
            }

            // These five options reach the handler even with a null or empty link, and CHAT's link
            // is always null here; WHATSAPP, PHONE, LINK and UNDEFINED are dropped silently when
            // the link is null or empty.
            when (viewModel.option) {
                STYLE_ADVICE,
                FAQ,
                ORDER_STATUS,
                RETURN,
                CHAT -> {
                    viewModel.clickHandler.invoke(
                        viewModel.option,
                        viewModel.trackingId,
                        link
                    )
                }
                else -> {
                    if (link.isNullOrEmpty()) {
                        return
                    }

                    viewModel.clickHandler.invoke(
                        viewModel.option,
                        viewModel.trackingId,
                        link
                    )
                }
            }
        }
    }

    /**
     * Only view type 1 is handled, the same constant ContactItem passes to its base constructor,
     * and anything else throws; the inflated binding is cast to ItemContactBinding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewViewHolder<*, *> =
            when (viewType) {
                1 -> LayoutInflater.from(parent.context)
                    .let { inflater ->
                        DataBindingUtil.inflate<ViewDataBinding>(
                            inflater,
                            R.layout.view_contact,
                            parent,
                            false
                        ).let {
                            ContactViewHolder(it as ItemContactBinding)
                        }
                    }
                else -> throw IllegalArgumentException("Unknown view type")
            }

    class ContactItem(
        val option: ContactOption,
        var headline: String?,
        val trackingId: String?,
        val phone: String?,
        val link: String?,
        val icon: String?,
        val iconUrl: String?,
        val clickHandler: (ContactOption, String?, String?) -> Unit
    ) : RecyclerViewViewModel(option.name, 1)

}
