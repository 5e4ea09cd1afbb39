/*
 * Creates a ReturnLabelViewModel bound to the given order id and returns it for whatever
 * modelClass is requested.
 */
package returnlabel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReturnLabelViewModelFactory(private val orderId: String): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReturnLabelViewModel(orderId) as T
    }
}
