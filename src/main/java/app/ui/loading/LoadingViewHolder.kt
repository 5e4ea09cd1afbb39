package app.ui.loading

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import t1.b_2
import app.ui.binding.LoadingTextBinding

class LoadingViewHolder(
    viewBinding: LoadingTextBinding
) : RecyclerViewViewHolder<LoadingViewModel, LoadingTextBinding>(viewBinding) {

    override fun onBind(viewModel: LoadingViewModel) {
        // The background and loading state are set on every bind, so a recycled holder never keeps
        // earlier values.
        viewBinding.root.setBackgroundColor(b_2.c(context, R.color.loadingViewBackgroundColor))
        viewBinding.loadingText.setLoading(true)
    }
}
