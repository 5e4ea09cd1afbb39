/*
 * Turns availability notifications for a product size on or off through the customer repository
 * and reports the outcome in dialogs. Each request's LiveData is observed with observeForever, and
 * the observer removes itself once it sees SUCCESS or ERROR. On SUCCESS it shows a confirmation
 * dialog, and on ERROR an OK dialog. Only a successful enable also invokes the caller's callback
 * and schedules ProductAvailabilityWorker.
 */
package productavailability

import app.alerts.ErrorDialogs
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.notification.ProductAvailabilityWorker
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.locator2.RepositoryLocator

/**
 * The context is used for strings, dialogs and scheduling, and the fragmentManager hosts the
 * confirmation dialog.
 */
class AvailabilityNotifier(
  val context: Context,
  val fragmentManager: FragmentManager
) {

  /**
   * Enables/Disables notification for products availability
   */
  fun updateNotification(isEnabled: Boolean, sizeId: String, baseId: String, sizeLabel: String, setNewNotificationState: (() -> (Unit))? = null) {
    // Enabling sends sizeId, baseId and sizeLabel, while disabling sends only sizeId.
    if (isEnabled) {
      val response = RepositoryLocator.instance.customerRepository.addProductAvailability(sizeId, baseId, sizeLabel).loadInBackground()
      // observeForever is not tied to any lifecycle, so the observer stays attached until it
      // removes itself on a final status.
      response.observeForever(object : Observer<DataResource<Boolean>> {
        override fun onChanged(value: DataResource<Boolean>) {
          when (value.status) {
            DataResource.Status.SUCCESS -> {
              AddToBasketResultDialog.newInstance("NOTIFICATION_ADD", context.getString(R.string.product_availability_notification_set)).show(fragmentManager, "ProductAvailabilityNotificationService")
              // The callback runs only after a successful add, never after a removal or an error.
              setNewNotificationState?.invoke()
              // The worker is scheduled only once the server has accepted the add.
              ProductAvailabilityWorker.scheduleWork(context)
              response.removeObserver(this)
            }
            DataResource.Status.ERROR -> {
              ErrorDialogs.buildOkDialog(context).show()
              response.removeObserver(this)
            }
            // LOADING is ignored and keeps the observer attached for the next status.
            DataResource.Status.LOADING -> {
            }
          }
        }
      })
    } else {
      val response = RepositoryLocator.instance.customerRepository.removeProductAvailability(sizeId).loadInBackground()
      response.observeForever(object : Observer<DataResource<Boolean>> {
        override fun onChanged(value: DataResource<Boolean>) {
          when (value.status) {
            DataResource.Status.SUCCESS -> {
              // The removal confirmation uses the same dialog tag as the add confirmation.
              AddToBasketResultDialog.newInstance("NOTIFICATION_REMOVE", context.getString(R.string.product_availability_notification_deleted)).show(fragmentManager, "ProductAvailabilityNotificationService")
              response.removeObserver(this)
            }
            DataResource.Status.ERROR -> {
              ErrorDialogs.buildOkDialog(context).show()
              response.removeObserver(this)
            }
            DataResource.Status.LOADING -> {
            }
          }
        }
      })
    }
  }
}
