/*
 * Binds a brand row: the brand's icon, a divider tinted with the brand colour, and a label built
 * from the category.
 */
package ui.brand

import app.ui.binding.IconTextBinding
import com.brisadex.brisadex.R
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.brandColor
import product.display.brandIcon

class BrandViewHolder(
	viewBinding: IconTextBinding
) : RecyclerViewViewHolder<IconTextBinding, RecyclerViewViewModel>(viewBinding) {

	override fun onBind(model: RecyclerViewViewModel) {
		// Throws ClassCastException if any other model type is bound to this holder.
		bind(model as BrandViewModel)

	}

	fun bind(viewModel: BrandViewModel) {
		viewBinding.icon.setImageResource(viewModel.brand.brandIcon())
		viewBinding.divider.setBackgroundResource(viewModel.brand.brandColor())
		// The category title is used when non-null, otherwise its name fills the string's format
		// argument.
		viewBinding.label.text = context.getString(R.string.no_matching_results, viewModel.category.title ?: viewModel.category.name)
	}

}
