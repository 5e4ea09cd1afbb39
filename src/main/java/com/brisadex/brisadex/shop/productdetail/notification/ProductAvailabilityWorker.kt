/*
 * Periodic background work that checks stored product-availability alerts against current product
 * inventory and notifies the user when a watched size can be ordered. startWork loads the alert
 * entries and fetches products by their size IDs. For each match that has full inventory data, it
 * calls notifyProductAvailable, which posts a notification through NotificationHelper and removes
 * the entry. The companion object schedules and cancels the work under one unique name, and the
 * worker cancels itself once no entries remain.
 */
package com.brisadex.brisadex.shop.productdetail.notification

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.TaskStackBuilder
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.nullableFirstValue
import app.locator2.RepositoryLocator
import app.util5.dataOnly
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.resources.DataResource
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductAvailabilityWorker(context: Context, workerParams: WorkerParameters)
    : ListenableWorker(context, workerParams) {

    val appContext: Context = context

    override fun startWork(): ListenableFuture<Result> {
        // The returned future completes only when the coroutine calls completer.set. Repository
        // reads run on Dispatchers.Default, and everything else runs on the main thread.
        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch(Dispatchers.Main) {
                val availabilityEntries = withContext(Dispatchers.Default) {
                    RepositoryLocator.customerRepository.getProductAvailabilityEntries().dataOnly().nullableFirstValue()
                }

                if (availabilityEntries.isNullOrEmpty()) {
                    // No alerts stored so we don't need to schedule this worker anymore
                    cancelWork(appContext)
                    completer.set(Result.success())
                    return@launch
                }

                // Size IDs serve both as the query to the product repository and as the key
                // matched against each product's productId.
                val availabilityEntriesSizeIds = availabilityEntries.map { it.sizeId }

                val products = withContext(Dispatchers.Default) {
                    @Suppress("UNCHECKED_CAST")
                    (RepositoryLocator.productRepository.getBaseProducts(availabilityEntriesSizeIds, false) as LiveData<DataResource<List<Product>>>).dataOnly().nullableFirstValue()
                }

                // If the product lookup yields null, no entry is handled or removed, so all
                // entries are checked again on the next run. Each entry is compared with every
                // product, and a match missing any of the four values is skipped.
                if (products != null) {
                    availabilityEntries.forEach { availabilityEntry ->
                        products.forEachIndexed { index, product ->
                            if (availabilityEntry.sizeId == product.productId) {
                                safeLet(
                                    product.inventory?.orderable,
                                    product.inventory?.stockLevel,
                                    availabilityEntry.baseId,
                                    availabilityEntry.sizeLabel
                                ) { orderable, stockLevel, baseId, sizeLabel ->
                                    notifyProductAvailable(
                                        availabilityEntry,
                                        product,
                                        index,
                                        orderable,
                                        stockLevel,
                                        baseId,
                                        sizeLabel
                                    )
                                }
                            }
                        }
                    }
                }
                // Success is reported even when nothing was notified, which keeps the periodic
                // schedule running.
                completer.set(Result.success())
            }
        }
    }

    private fun notifyProductAvailable(
        availabilityEntry: ProductAvailabilityEntry,
        product: Product,
        index: Int,
        orderable: Boolean,
        stockLevel: Int,
        baseId: String,
        sizeLabel: String
    ) {
        // Entries whose size is not orderable or has zero stock stay stored and are checked again
        // next run.
        if (orderable && stockLevel > 0) {
            val productTitle = product.title

            val productIntent = Intent(appContext, ProductDetailActivity::class.java).apply {
                putExtra("productId", baseId)
                putExtra("campaign", "product_availability_notification")
                // A random URI as data makes each Intent distinct under Intent.filterEquals, so
                // this PendingIntent is not matched with an earlier one that shares its request
                // code.
                data = Uri.parse(UUID.randomUUID().toString())
            }

            // The product's position in the result list serves as the request code
            val pendingIntent = TaskStackBuilder.create(appContext).run {
                // Adds the parent activities declared for ProductDetailActivity, so pressing back
                // from the opened product leads into the app.
                addParentStack(ProductDetailActivity::class.java)
                addNextIntent(productIntent)

                getPendingIntent(index, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            }

            if (pendingIntent != null) {
                NotificationHelper.showAvailabilityNotification(appContext, productTitle, sizeLabel, pendingIntent)
            }

            // Removing the entry keeps the same alert from firing again on later runs. This launch
            // is not awaited, so startWork may report success before the removal finishes.
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.Default) {
                    RepositoryLocator.customerRepository.removeProductAvailability(availabilityEntry.sizeId)
                }
            }
        }
    }

    companion object {

        fun scheduleWork(context: Context) {
            // Shorter interval for debug and staging builds
            val timeValue = if ("release".equals("debug", true) || "release".equals("staging", true)) {
                15L
            } else {
                24L
            }
            val timeUnit = if ("release".equals("debug", true) || "release".equals("staging", true)) {
                TimeUnit.MINUTES
            } else {
                TimeUnit.HOURS
            }
            val workRequest = PeriodicWorkRequest.Builder(
                ProductAvailabilityWorker::class.java,
                timeValue,
                timeUnit
            ).build()
            // KEEP leaves an already scheduled request untouched, so repeated calls do not reset
            // the interval. cancelWork uses the same unique name.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "checkProductAvailability",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork("checkProductAvailability")
        }
    }
}
