/*
 * Builds a two-row RecyclerView panel for browsing shop categories that are held in one map. Row 0
 * shows the map's top-level keys as tagged rows. Every other row looks up the view model's
 * selected category in that map and shows a header, then each sub-category as either a plain row
 * or an expandable group of its children. Both rows also rebuild a bar of action buttons, and the
 * number of buttons depends on a repository flag. Clicks are forwarded to nullable callbacks on
 * the shared ShopNavigationViewModel, and colours come from the Brand fetched on every bind.
 */
package settings.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonBarBindingBase
import app.ui.binding.ExpandableLayoutBinding
import app.ui.binding.ImageTextBinding4
import app.ui.binding.LayoutTextBinding
import app.ui.binding.SectionBinding
import app.ui.binding.SimpleItemBinding
import com.brisadex.repositories.repository.settings.Brand
import app.locator2.RepositoryLocator
import app.navigation.ShopNavigationViewModel
import app.navigation.ShopNavigationViewModel.ShopCategory

class SettingsAdapter(
    private var context: Context,
    private val viewModel: ShopNavigationViewModel,
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {
    /**
     * Holders are reused, so bindRow clears both containers before filling them: primaryContainer
     * takes the category content and secondaryContainer takes the action buttons.
     */
    class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val primaryContainer: LinearLayout = view.findViewById(2131363221)
        val secondaryContainer: LinearLayout = view.findViewById(2131363214)
    }

    private val layoutInflater: LayoutInflater=LayoutInflater.from(context)
    /**
     * Starts empty until setItems runs. The casts in bindRow expect ShopCategory keys whose values
     * are maps from ShopCategory to a list of child categories.
     */
    private var items: Map<*, *> = emptyMap<Any?, Any?>()

    /**
     * Each call inflates one button bar attached to secondaryContainer, so buttons appear in the
     * order bindActionRow is called.
     */
    private fun bindActionRow(holder: SettingsViewHolder, buttonResId: Int, iconResId: Int, brand: Brand, onClick: () -> Unit) {
        DataBindingUtil.inflate<ButtonBarBindingBase>(layoutInflater, 2131559130, holder.secondaryContainer, true).also { binding ->
            binding.button.setText(context.getString(buttonResId))
            binding.button.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))

            val leftDrawable = ContextCompat.getDrawable(context, iconResId)?.apply {
                setTint(Brand.resolveTint(brand.primaryColorKey, context))
            }
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right
            // drawable the layout already defines. It stays null if the layout has none.
            val rightDrawable = binding.button.compoundDrawables[2]?.apply {
                setTint(Brand.resolveTint(brand.accentColorKey, context))
            }
            binding.button.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null)

            binding.button.setOnClickListener { onClick() }
            binding.divider.backgroundTintList = ContextCompat.getColorStateList(context, 2131100875)
        }
    }


    /**
     * A badge is shown only when highlightType equals BadgeType.NEW's value. Any other value,
     * including null, hides the view with GONE so it takes no space.
     */
    private fun bindBadge(badgeView: TextView, highlightType: String?, brand: Brand) {
        val text = when (highlightType) {
            BadgeType.NEW.value -> context.getString(2131954496)
            else -> null
        }
        if (!text.isNullOrEmpty()) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = text
            badgeView.setTextColor(Brand.resolveTextColor(brand.accentColorKey, context))
        } else {
            badgeView.visibility = View.GONE
        }
    }


    /**
     * The header carries the parent's name, badge and bold style, and one text row per child goes
     * into the section's inner container.
     */
    private fun bindGroup(container: LinearLayout, inflater: LayoutInflater, parent: ShopCategory, children: List<ShopCategory>, viewModel: ShopNavigationViewModel, brand: Brand) {
        val binding = DataBindingUtil.inflate<ExpandableLayoutBinding>(inflater, 2131559135, container, true).apply {
            expandable.setTitle(parent.name)
            expandable.headerViewBinding?.subtitleText?.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))

            val indicator = ContextCompat.getDrawable(context, 2131231228)?.apply {
                setTint(Brand.resolveTint(brand.accentColorKey, context))
            }
            expandable.setIndicator(indicator)

            expandable.headerViewBinding?.badgeText?.let { bindBadge(it, parent.highlightType, brand) }
            if (parent.isHighlighted == true) {
                expandable.headerViewBinding?.subtitleText?.setTypeface(null, Typeface.BOLD)
            }
            separator.backgroundTintList = ContextCompat.getColorStateList(context, 2131100875)
            // Clearing the inner container first means it holds only the child rows added below.
            this.container.removeAllViews()
        }

        children.forEach { child ->
            DataBindingUtil.inflate<LayoutTextBinding>(inflater, 2131559134, binding.container, true).apply {
                titleText.setText(child.name)
                titleText.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))
                bindBadge(subtitleText, child.highlightType, brand)
                if (child.isHighlighted == true) {
                    titleText.setTypeface(null, Typeface.BOLD)
                }
                // Tapping a child selects that child. No click listener is set on the group header
                // here.
                this.container.setOnClickListener { onGroupChildClick(viewModel, child, it) }
            }
        }
    }

    /**
     * If onCategorySelected is null, the click does nothing.
     */
    private fun onGroupChildClick(viewModel: ShopNavigationViewModel, item: ShopCategory, view: View) {
        viewModel.onCategorySelected?.invoke(item)
    }



    /**
     * Used for top-level categories. The name goes into subtitleText and the badge into titleText.
     * Clicks go to onLinkClick rather than onCategorySelected.
     */
    private fun bindItemWithTag(
        container: LinearLayout,
        inflater: LayoutInflater,
        item: ShopCategory,
        viewModel: ShopNavigationViewModel,
        brand: Brand,
    ) {
        DataBindingUtil.inflate<ImageTextBinding4>(inflater, 2131559136, container, true).apply {
            subtitleText.setText(item.name)
            subtitleText.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))

            iconImage.setColorFilter(
                PorterDuffColorFilter(Brand.resolveTint(brand.accentColorKey, context), PorterDuff.Mode.SRC_IN)
            )

            bindBadge(titleText, item.highlightType, brand)
            if (item.isHighlighted == true) {
                subtitleText.setTypeface(null, Typeface.BOLD)
            }

            this.container.setOnClickListener { onTagClick(viewModel, item, it) }
            divider.backgroundTintList = ContextCompat.getColorStateList(context, 2131100875)
        }
    }

    private fun onTagClick(viewModel: ShopNavigationViewModel, item: ShopCategory, view: View) {
        viewModel.onLinkClick?.invoke(item)
    }

    /**
     * Used for sub-categories without children, so there is no badge or bold handling.
     */
    private fun bindSimpleItem(
        container: LinearLayout,
        inflater: LayoutInflater,
        item: ShopCategory,
        viewModel: ShopNavigationViewModel,
        brand: Brand,
    ) {
        DataBindingUtil.inflate<SimpleItemBinding>(inflater, 2131559133, container, true).apply {
            titleText.setText(item.name)
            titleText.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))

            this.container.setOnClickListener { onSimpleItemClick(viewModel, item, it) }
            divider.backgroundTintList = ContextCompat.getColorStateList(context, 2131100875)
        }
    }

    private fun onSimpleItemClick(viewModel: ShopNavigationViewModel, item: ShopCategory, view: View) {
        viewModel.onCategorySelected?.invoke(item)
    }

    /**
     * Tapping the section header calls onDismiss.
     */
    private fun onHeaderClick(view: View) {
        viewModel.onDismiss?.invoke()
    }

    private fun onFirstActionClick() {
        viewModel.onBackClick?.invoke()
    }

    private fun onSecondActionClick() {
        viewModel.onCloseClick?.invoke()
    }

    private fun onThirdActionClick() {
        viewModel.onRootClick?.invoke()
    }

    /**
     * Worked example: with items {A: {X: [], Y: [y1, y2]}, B: {}} and A selected, row 0 shows tag
     * rows A and B. Row 1 shows header A, a plain row X and a group Y with two children, followed
     * by the action buttons.
     */
    fun bindRow(holder: SettingsViewHolder, position: Int) {
        val container = holder.primaryContainer
        holder.primaryContainer.removeAllViews()

        // The brand is read again on every bind, so colour changes show up at the next rebind.
        val brand = RepositoryLocator.instance.settingsRepository.getBrand()

        // Row 0 lists the top-level categories; the other row shows the selected category's children.
        when (position) {
            0 -> {
                // Only the keys are used here; the values are ignored.
                items.toList().forEach { (item, _) ->
                    bindItemWithTag(container, layoutInflater, item as ShopCategory, viewModel, brand)
                }
            }

            else -> {
                // If selectedCategory is null or is not a key in items, value is null and only the
                // header is shown.
                val value = items[viewModel.selectedCategory] as Map<ShopCategory, List<ShopCategory>>?
                DataBindingUtil.inflate<SectionBinding>(layoutInflater, 2131559132, container, true).apply {
                    titleText.setText(viewModel.selectedCategory?.name)
                    titleText.setTextColor(Brand.resolveTextColor(brand.primaryColorKey, context))

                    iconImage.setColorFilter(
                        PorterDuffColorFilter(Brand.resolveTint(brand.accentColorKey, context), PorterDuff.Mode.SRC_IN)
                    )

                    this.container.setOnClickListener { onHeaderClick(it) }
                }

                // An empty child list picks the plain row; any non-empty list picks an expandable
                // group.
                value?.forEach { (parent, children) ->
                    if (children.isEmpty()) {
                        bindSimpleItem(container, layoutInflater, parent, viewModel, brand)
                    } else {
                        bindGroup(container, layoutInflater, parent, children, viewModel, brand)
                    }
                }
            }
        }

        // The action bar is rebuilt on every bind, so each row ends up with two or three buttons.
        holder.secondaryContainer.removeAllViews()

        bindActionRow(holder, 2131954002, 2131231119, brand) { onFirstActionClick() }

        // The second button is added only when the repository flag is true, keeping the order
        // first, second, third.
        if (RepositoryLocator.instance.settingsRepository.isSecondActionEnabled()) {
            bindActionRow(holder, 2131954023, 2131231388, brand) { onSecondActionClick() }
        }

        bindActionRow(holder, 2131954138, 2131231190, brand) { onThirdActionClick() }
    }

    /**
     * Both rows use the same layout because viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(
            LayoutInflater.from(parent.context).inflate(2131559131, parent, false)
        )
    }

    /**
     * Row content depends entirely on items and the selection, so notifyDataSetChanged rebinds
     * both rows.
     */
    fun setItems(items: Map<*, *>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The count is fixed at two whatever items holds, so an empty map still shows row 1's header
     * and action buttons.
     */
    override fun getItemCount(): Int = 2

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) = bindRow(holder, position)

    /**
     * bindBadge matches only NEW, so a highlightType value not listed here hides the badge.
     */
    enum class BadgeType(val value: String) {
        NEW("new"),
    }
}
