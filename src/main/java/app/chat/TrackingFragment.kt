/*
 * Shows the live chat dialog and, when the view model reports that live chat analytics are
 * allowed, keeps the view model's basket and order streams running by observing them for the
 * fragment's lifetime. The tracking source travels from newInstance through the arguments bundle
 * into trackingSrc in onCreate. onCreateView then hands it, with the activity, this fragment and
 * the view model, to ChatDialogHelper. onCreate must run before onCreateView because trackingSrc
 * is lateinit.
 */
package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.brisadex.brisadex.R
import de.renrifen.mad.core.resources.DataResource

class TrackingFragment : DialogFragment() {

    private lateinit var trackingSrc: String

    private val viewModel: TrackingViewModel by viewModels { createViewModelFactory() }

    companion object {

        fun newInstance(trackingSrc: String): TrackingFragment {
            val fragment = TrackingFragment()

            val args = Bundle()
            // The key must match the one read in onCreate, or the source is lost and falls back to
            // empty.
            args.putString("trackingSource", trackingSrc)
            fragment.arguments = args

            return fragment
        }

        private fun ignoreBasketResource(ds: DataResource<*>) {
            // Do nothing at all
        }

        private fun ignoreOrderResource(ds: DataResource<*>) {
            // Do nothing at all
        }

        private fun createViewModelFactory(): ViewModelProvider.Factory = TrackingViewModel.Companion.ViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback and orEmpty make the value non-null, so the lateinit field is always set
        // before onCreateView reads it.
        trackingSrc = arguments?.getString("trackingSource", "").orEmpty()

        if (viewModel.isTrackingEnabled) {
            // Activate LiveData "async background" processing
            viewModel.basketData.observe(this) { ignoreBasketResource(it) }
            viewModel.orderData.observe(this) { ignoreOrderResource(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tracking, container, false)
        val chatDialogHelper = ChatDialogHelper(requireActivity(), this, viewModel, trackingSrc)
        chatDialogHelper.initializeLiveChat()
        return root
    }

}
