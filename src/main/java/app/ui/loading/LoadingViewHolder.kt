/*
 * Binds a loading row: each onBind sets the root background from the loadingViewBackgroundColor
 * resource and sets the loadingText view's loading flag to true, ignoring the view model's
 * content.
 */
package app.ui.loading

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R
import app.ui.binding.LoadingTextBinding

class LoadingViewHolder(
    viewBinding: LoadingTextBinding
) : RecyclerViewViewHolder<LoadingTextBinding, LoadingViewModel>(viewBinding) {

    override fun onBind(viewModel: LoadingViewModel) {
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.loadingViewBackgroundColor))
        viewBinding.loadingText.loading = true
    }
}
