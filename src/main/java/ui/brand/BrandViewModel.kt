/*
 * Row model pairing a category with a brand, passed to the base class with the brand name and 0.
 */
package ui.brand

import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class BrandViewModel(
	val category: Category,
	val brand: ProductBrand
) : RecyclerViewViewModel(brand.name, 0) {

	companion object {
		const val LAYOUT_SPAN = 8
	}

	override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
		// Contents compare equal to any other model, whatever its data.
		return true // always the same
	}
}
