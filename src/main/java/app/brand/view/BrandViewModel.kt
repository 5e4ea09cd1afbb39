/*
 * Describes one brand row in the recycler list, keyed by the brand name with view type 2, and
 * carries a mutable visibility flag and an optional click callback.
 */
package app.brand.view

import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class BrandViewModel(
    val brand: ProductBrand,
    isVisible: Boolean,
    private val loading: Boolean,
    val onClick: ((ProductBrand) -> Unit)?,
) :
    RecyclerViewViewModel(
        id = brand.name,
        viewType = 2
    ) {

    var isVisible: Boolean = isVisible

    /**
     * Every comparison reports the contents as differing.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return false
    }
}
