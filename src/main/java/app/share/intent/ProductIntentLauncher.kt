/*
 * Implements product navigation by building intents. shareVideo sends the video URI as plain text
 * through a system chooser. The two product-detail methods build a custom-scheme productdetail URI
 * carrying the productId query parameter and start ProductDetailActivity explicitly with it. The
 * two methods differ only in their intent flags.
 */
package app.share.intent

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.navigation.ProductNavigator
import app.android.util.buildUri
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity

class ProductIntentLauncher : ProductNavigator {
    override fun shareVideo(activity: Activity, videoUri: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, videoUri)
            type = "text/plain"
        }

        // A null title leaves the chooser with its default title.
        val shareIntent = Intent.createChooser(sendIntent, null)
        activity.startActivity(shareIntent)
    }

    private fun appendProductDetailUri(
        productId: String,
        builder: Uri.Builder
    ) {
        // For productId "123", the resulting query is productId=123, and Uri.Builder encodes any
        // reserved characters in the value.
        builder
            .scheme("brisadex")
            .authority("productdetail")
            .appendQueryParameter("productId", productId)
    }

    override fun openProductDetail(activity: Activity, productId: String) {
        val uri = buildUri {
            appendProductDetailUri(
                productId = productId,
                builder = this
            )
        }

        val intent = Intent()
            .apply {
                action = Intent.ACTION_VIEW
                data = uri
                // If ProductDetailActivity is already on top of the task, the intent is delivered
                // to that instance instead of creating a new one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The component is explicit, so the URI serves only as data and is not matched
                // against intent filters.
                component = ComponentName(activity, ProductDetailActivity::class.java)
            }

        activity.startActivity(intent)
    }

    override fun openProductDetailClearTop(activity: Activity, productId: String) {
        val uri = buildUri {
            appendProductDetailDeepLink(
                productId = productId,
                builder = this
            )
        }

        Intent()
            .apply {
                action = Intent.ACTION_VIEW
                data = uri
                // NEW_TASK together with MULTIPLE_TASK starts the activity in a new task even if
                // one already exists; no CLEAR_TOP flag is set.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                component = ComponentName(activity, ProductDetailActivity::class.java)
            }.also {
                activity.startActivity(it)
            }
    }

    private fun appendProductDetailDeepLink(
        productId: String,
        builder: Uri.Builder
    ) {
        // Builds the same URI as appendProductDetailUri.
        builder
            .scheme("brisadex")
            .authority("productdetail")
            .appendQueryParameter("productId", productId)
    }
}
