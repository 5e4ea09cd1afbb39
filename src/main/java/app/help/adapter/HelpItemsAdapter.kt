/*
 * Builds the rows of a help screen as a RecyclerView adapter with five row kinds: image, empty,
 * detail, FAQ accordion and action. Each kind pairs a view model class with a private view holder.
 * Every view model passes its type constant as both its view type and, as a string, its first
 * constructor argument. onCreateViewHolder inflates one layout per view type and wraps it in the
 * matching holder. Each holder's onBind casts the model to its own class and calls the base onBind
 * before filling the views. Enum values select fixed drawables and strings, while caller-supplied
 * texts, link builders and click callbacks come in through the view models.
 */
package app.help.adapter

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.R
import app.ui.binding.AccordionItemBinding
import app.ui.binding.ItemContactBinding
import app.ui.binding.ButtonTextsBinding
import app.ui.binding.ImageBinding
import app.ui.binding.TitleDividerBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class HelpItemsAdapter : RecyclerViewAdapter() {

    /**
     * View type constants. onCreateViewHolder maps each one to exactly one layout and holder, so a
     * new row kind needs a constant, a view model and a branch there.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_EMPTY = 1
        const val TYPE_DETAIL = 2
        const val TYPE_FAQ_ACCORDION = 3
        const val TYPE_ACTION = 4
    }

    //region Image View Model

    class ImageViewModel(val imageType: ImageType) : RecyclerViewViewModel(TYPE_IMAGE.toString(), TYPE_IMAGE)

    /**
     * Chooses the drawable in bindImage: HEADER shows the account summary image and CHECK_BALANCE
     * shows the check balance box.
     */
    enum class ImageType {
        HEADER,
        CHECK_BALANCE,
    }

    private inner class ImageViewHolder(
        viewBinding: ImageBinding,
    ) : RecyclerViewViewHolder<ImageBinding, RecyclerViewViewModel>(viewBinding) {

        // bind view model to view binding
        override fun onBind(model: RecyclerViewViewModel) {
            // The cast only holds because onCreateViewHolder gives TYPE_IMAGE to this holder and
            // ImageViewModel is the only model with that type. Any other model here would throw
            // ClassCastException.
            bindImage(model as ImageViewModel)
        }

        /**
         * Bind the properties of the view model
         */
        fun bindImage(viewModel: ImageViewModel) {
            super.onBind(viewModel)
            // The when is exhaustive over ImageType, so adding an enum value stops compilation
            // until a drawable is chosen for it.
            when (viewModel.imageType) {
                ImageType.HEADER -> setImage(R.drawable.image_account_summary)
                ImageType.CHECK_BALANCE -> setImage(R.drawable.image_check_balance_box)
            }
        }

        private fun setImage(@DrawableRes imageId: Int) = with(viewBinding) {
            this.imageView.setImageResource(imageId)
        }
    }

    //endregion

    //region Empty View Model

    class EmptyViewModel : RecyclerViewViewModel(TYPE_EMPTY.toString(), TYPE_EMPTY)

    /**
     * Has no onBind override and no model fields, so the row always shows the inflated layout
     * unchanged.
     */
    private inner class EmptyViewHolder(
        viewBinding: TitleDividerBinding,
    ) : RecyclerViewViewHolder<TitleDividerBinding, RecyclerViewViewModel>(viewBinding)

    //endregion

    //region Detail View Model

    class DetailViewModel(
        val textType: DetailType,
        val firstText: String? = null,
        val secondText: String? = null,
        val onClick: (() -> Unit)? = null,
        val linkFunction: ((String) -> Spannable)? = null,
    ) : RecyclerViewViewModel(TYPE_DETAIL.toString(), TYPE_DETAIL)

    /**
     * DIGITAL_GC, CHECK_BALANCE and FAQ take their texts from fixed string resources and ignore
     * firstText and secondText. TERMS_AND_CONDITIONS and FIND_YOUR_STORE show only the texts
     * carried by the model.
     */
    enum class DetailType {
        DIGITAL_GC,
        CHECK_BALANCE,
        FAQ,
        TERMS_AND_CONDITIONS,
        FIND_YOUR_STORE,
    }

    private inner class DetailViewHolder(
        viewBinding: ButtonTextsBinding,
    ) : RecyclerViewViewHolder<ButtonTextsBinding, RecyclerViewViewModel>(viewBinding) {

        // bind view model to view binding
        override fun onBind(model: RecyclerViewViewModel) {
            bindDetail(model as DetailViewModel)
        }

        fun bindDetail(viewModel: DetailViewModel) {
            super.onBind(viewModel)
            when (viewModel.textType) {
                // bindSecondText fills headerText and bindFirstText fills descriptionText. Both
                // helpers also make their view visible again, undoing a hide left behind by a
                // recycled TERMS or FIND_YOUR_STORE row.
                DetailType.DIGITAL_GC -> {
                    //digital gift card
                    bindSecondText(R.string.so_help_gift_card_detail_header)
                    bindFirstText(R.string.so_help_gift_card_detail_description)
                    bindActionButton(R.string.so_help_gift_card_detail_goto_button)
                }
                DetailType.CHECK_BALANCE -> {
                    //check balance
                    bindSecondText(R.string.so_help_check_balance_detail_header)
                    bindFirstText(R.string.so_help_check_balance_detail_description)
                    bindActionButton(R.string.so_help_check_balance_detail_goto_button)
                }
                DetailType.FAQ -> {
                    //faq
                    bindSecondText(R.string.so_help_faq_header)
                    bindFirstText(R.string.so_help_faq_description)

                    hideActionButton()
                }
                // Both texts must be non-empty to show anything. For example, firstText "Terms"
                // with secondText "" hides both views. When both are present, headerText gets
                // firstText and descriptionText gets linkFunction(secondText) as spannable text.
                // If linkFunction is null, the description is set to null.
                DetailType.TERMS_AND_CONDITIONS,
                DetailType.FIND_YOUR_STORE,
                -> {
                    //TERMS_AND_CONDITIONS, FIND_YOUR_STORE
                    val firstText = viewModel.firstText
                    val secondText = viewModel.secondText
                    if (firstText.isNullOrEmpty() || secondText.isNullOrEmpty()) {
                        // texts are not available, hide both text views
                        viewBinding.headerText.visibility = View.GONE
                        viewBinding.descriptionText.visibility = View.GONE
                    } else {
                        // texts are available, show both text views
                        viewBinding.headerText.visibility = View.VISIBLE
                        viewBinding.descriptionText.visibility = View.VISIBLE
                        viewBinding.headerText.setText(viewModel.firstText)
                        viewBinding.descriptionText.setText(
                            viewModel.linkFunction?.invoke(secondText),
                            TextView.BufferType.SPANNABLE,
                        )
                        // Without LinkMovementMethod, clickable spans that linkFunction adds to
                        // the description would not respond to taps.
                        viewBinding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
                    }

                    // Holders are reused across items, so every branch sets the button visibility
                    // itself. Otherwise a button shown for a DIGITAL_GC row could reappear on this
                    // row.
                    hideActionButton()
                }
            }
        }

        private fun bindSecondText(
            @StringRes title: Int,
        ) = with(viewBinding) {
            this.headerText.run {
                isVisible = true
                setText(title)
            }
        }

        private fun bindFirstText(@StringRes content: Int) = with(viewBinding) {
            this.descriptionText.run {
                isVisible = true
                setText(content)
            }
        }

        /**
         * Hides the button but keeps any click listener set by an earlier bind.
         */
        private fun hideActionButton() = with(viewBinding) {
            this.actionButton.isVisible = false
        }

        /**
         * Sets a new click listener on every bind, replacing the one from the item this holder
         * showed before.
         */
        private fun bindActionButton(
            @StringRes buttonText: Int,
        ) = with(viewBinding) {
            this.actionButton.run {
                isVisible = true
                setText(buttonText)
            }
            this.actionButton.setOnClickListener {
                onActionButtonClick(this@DetailViewHolder, it)
            }
        }

        /**
         * Reads the model from the holder when the click happens, not when the listener was set,
         * so the item bound at click time decides which onClick runs. Returns quietly if the
         * holder has no model.
         */
        private fun onActionButtonClick(
            viewHolder: DetailViewHolder,
            view: View,
        ) {
            val viewModel = viewHolder.viewModel as DetailViewModel? ?: return
            viewModel.onClick?.invoke()
        }
    }

    //endregion

    //region Faq Accordion View Model

    class FaqAccordionViewModel(val faqAccordionType: FaqAccordionType) : RecyclerViewViewModel(
        TYPE_FAQ_ACCORDION.toString(),
        TYPE_FAQ_ACCORDION
    )

    /**
     * NO_1 to NO_10 map one to one onto the faq item 1 to item 10 title and text resource pairs in
     * bindAccordion.
     */
    enum class FaqAccordionType {
        NO_1,
        NO_2,
        NO_3,
        NO_4,
        NO_5,
        NO_6,
        NO_7,
        NO_8,
        NO_9,
        NO_10
    }

    private inner class FaqAccordionViewHolder(
        viewBinding: AccordionItemBinding,
    ) : RecyclerViewViewHolder<AccordionItemBinding, RecyclerViewViewModel>(viewBinding) {

        // bind view model to view binding
        override fun onBind(model: RecyclerViewViewModel) {
            bindAccordion(model as FaqAccordionViewModel)
        }

        /**
         * Binds the title and text belonging to the accordion type of the view model.
         */
        fun bindAccordion(viewModel: FaqAccordionViewModel) {
            super.onBind(viewModel)
            when (viewModel.faqAccordionType) {
                FaqAccordionType.NO_1 -> bindTitleAndText(
                    R.string.so_help_faq_item_1_title,
                    R.string.so_help_faq_item_1_text
                )
                FaqAccordionType.NO_2 -> bindTitleAndText(
                    R.string.so_help_faq_item_2_title,
                    R.string.so_help_faq_item_2_text
                )
                FaqAccordionType.NO_3 -> bindTitleAndText(
                    R.string.so_help_faq_item_3_title,
                    R.string.so_help_faq_item_3_text
                )
                FaqAccordionType.NO_4 -> bindTitleAndText(
                    R.string.so_help_faq_item_4_title,
                    R.string.so_help_faq_item_4_text
                )
                FaqAccordionType.NO_5 -> bindTitleAndText(
                    R.string.so_help_faq_item_5_title,
                    R.string.so_help_faq_item_5_text
                )
                FaqAccordionType.NO_6 -> bindTitleAndText(
                    R.string.so_help_faq_item_6_title,
                    R.string.so_help_faq_item_6_text
                )
                FaqAccordionType.NO_7 -> bindTitleAndText(
                    R.string.so_help_faq_item_7_title,
                    R.string.so_help_faq_item_7_text
                )
                FaqAccordionType.NO_8 -> bindTitleAndText(
                    R.string.so_help_faq_item_8_title,
                    R.string.so_help_faq_item_8_text
                )
                FaqAccordionType.NO_9 -> bindTitleAndText(
                    R.string.so_help_faq_item_9_title,
                    R.string.so_help_faq_item_9_text
                )
                FaqAccordionType.NO_10 -> bindTitleAndText(
                    R.string.so_help_faq_item_10_title,
                    R.string.so_help_faq_item_10_text
                )
            }
        }

        /**
         * The accordion title is assigned as a resolved String, while accordionText is set
         * directly by resource id.
         */
        private fun bindTitleAndText(
            @StringRes title: Int,
            @StringRes text: Int,
        ) = with(viewBinding) {
            this.accordion.title = context.getString(title)
            this.accordionText.setText(text)
        }
    }

    //endregion

    //region Action View Model

    class ActionViewModel(val onClick: () -> Unit) : RecyclerViewViewModel(
        TYPE_ACTION.toString(),
        TYPE_ACTION
    )

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * adapter. Its click helper therefore sits in a companion object.
     */
    private class ActionViewHolder(viewBinding: ItemContactBinding) : RecyclerViewViewHolder<ItemContactBinding, RecyclerViewViewModel>(viewBinding) {

        // bind view model to view binding
        override fun onBind(model: RecyclerViewViewModel) {
            bindAction(model as ActionViewModel)
        }

        /**
         * The listener captures the model from this bind. Rebinding replaces the listener, so a
         * click always runs the onClick of the most recently bound ActionViewModel.
         */
        fun bindAction(viewModel: ActionViewModel) {
            super.onBind(viewModel)
            viewBinding.run {
                this.root.setOnClickListener {
                    onActionClick(viewModel, it)
                }
            }
        }

        companion object {
            private fun onActionClick(
                viewModel: ActionViewModel,
                view: View,
            ) {
                viewModel.onClick.invoke()
            }
        }
    }

    //endregion

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerViewViewHolder<*, *> {
        // Every layout is inflated against the parent for its layout params, but with
        // attachToParent false, because RecyclerView attaches rows itself.
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_IMAGE -> {
                val viewBinding: ImageBinding = DataBindingUtil.inflate(inflater, R.layout.view_native_gift_card_landingpage_image, parent, false)
                ImageViewHolder(viewBinding)
            }
            TYPE_EMPTY -> {
                // The empty row reuses the header text layout through TitleDividerBinding and
                // binds no data into it.
                val viewBinding: TitleDividerBinding = DataBindingUtil.inflate(inflater, R.layout.view_native_gift_card_landingpage_header_text, parent, false)
                EmptyViewHolder(viewBinding)
            }
            TYPE_DETAIL -> {
                val viewBinding: ButtonTextsBinding = DataBindingUtil.inflate(inflater, R.layout.view_native_gift_card_landingpage_text, parent, false)
                DetailViewHolder(viewBinding)
            }
            TYPE_FAQ_ACCORDION -> {
                val viewBinding: AccordionItemBinding = DataBindingUtil.inflate(inflater, R.layout.view_native_gift_card_landingpage_faq_accordion, parent, false)
                FaqAccordionViewHolder(viewBinding)
            }
            TYPE_ACTION -> {
                val viewBinding: ItemContactBinding = DataBindingUtil.inflate(inflater, R.layout.view_contact, parent, false)
                ActionViewHolder(viewBinding)
            }
            // Throw exception for unknown view types
            else -> throw IllegalArgumentException("Unknown view type is not allowed")
        }
    }
}
