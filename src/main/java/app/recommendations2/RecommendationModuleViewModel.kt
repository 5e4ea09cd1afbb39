/*
 * Holds the data for one recommendation module row, with view type 4. Its id is "4-" followed by
 * the product ids joined with ", ", so products A and B give "4-A, B" and an empty list gives
 * "4-". The view holder sets onAttachedCallback while the row is attached. runAttachedCallback
 * invokes it and does nothing when it is null.
 */
package app.recommendations2

import app.common.functions.CombineFunction
import app.common.functions.ComposableLambda
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.config.HumanizedImageItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class RecommendationModuleViewModel(
    val moduleType: String,
    val trackingItemListId: String,
    val moduleHeaderText: String,
    val recommendations: List<Recommendation>,
    val variantList:List<HumanizedImageItem>?,
    val onProductClick: CombineFunction? = null,
    val onVariantTracking: ((action: String?) -> Unit)? = null,
    val onVariantSelected: ComposableLambda? = null,
    val isHighlighted: Boolean = false
) : RecyclerViewViewModel(
    id = "4-" + recommendations.joinToString { it.product.productId },
    viewType = 4
) {
    var onAttachedCallback: (() -> Unit)? = null

    fun runAttachedCallback() {
        onAttachedCallback?.invoke()
    }

    // Contents are compared by the recommendations lists alone, so a change only to the header,
    // highlight or callbacks counts as unchanged.
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return if (other is RecommendationModuleViewModel) recommendations == other.recommendations
        else false
    }

    // Two modules are the same item only if they have the same module type and the same id, and
    // the id already encodes the product ids.
    override fun isSameAs(other: RecyclerViewViewModel): Boolean {
        return other is RecommendationModuleViewModel
                && other.moduleType == moduleType
                && other.id == id
    }

    companion object
}
