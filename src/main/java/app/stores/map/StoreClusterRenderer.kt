/*
 * Draws store markers on a map. A single store gets its own icon, title and address, and a cluster
 * gets a round coloured badge showing its store count. One shared IconGenerator builds every
 * badge, and each cluster resets its padding and text style by size band.
 */
package app.stores.map

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import kotlin.ranges.IntRange

class StoreClusterRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<StoreMarkerItem>
) : DefaultClusterRenderer<StoreMarkerItem>(context, googleMap, clusterManager) {

    /**
     * Shared by all clusters, so its settings carry over from one call to the next; each size band
     * therefore sets padding and text style again.
     */
    private val iconGenerator: IconGenerator = IconGenerator(context)

    public override fun onBeforeClusterItemRendered(item: StoreMarkerItem, markerOptions: MarkerOptions) {
        renderItem(item, markerOptions)
    }

    protected override fun onBeforeClusterRendered(cluster: Cluster<StoreMarkerItem>, markerOptions: MarkerOptions) {
        val shapeDrawable = ShapeDrawable(OvalShape())
        val clusterSize = cluster.size
        // Padding, text appearance and background colour depend on the cluster size
        if (clusterSize in SMALL_CLUSTER_RANGE) {
            iconGenerator.setContentPadding(35, 21, 35, 21)
            iconGenerator.setTextAppearance(context, R.style.ClusterTextAppearanceSmall)
            shapeDrawable.paint.color = ContextCompat.getColor(context, R.color.clusterSmallColor)
        } else if (clusterSize in MEDIUM_CLUSTER_RANGE) {
            iconGenerator.setContentPadding(35, 35, 35, 35)
            iconGenerator.setTextAppearance(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = ContextCompat.getColor(context, R.color.clusterMediumColor)
        } else if (clusterSize in LARGE_CLUSTER_RANGE) {
            iconGenerator.setContentPadding(35, 35, 35, 35)
            iconGenerator.setTextAppearance(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = ContextCompat.getColor(context, R.color.clusterLargeColor)
        } else if (clusterSize >= 100) {
            iconGenerator.setContentPadding(50, 60, 50, 60)
            iconGenerator.setTextAppearance(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = ContextCompat.getColor(context, R.color.clusterXLargeColor)
        }
        iconGenerator.setBackground(shapeDrawable)
        // The badge text is the cluster size, for example "25".
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(clusterSize.toString())))
    }

    protected fun renderItem(item: StoreMarkerItem, markerOptions: MarkerOptions) {
        markerOptions.icon(item.getIcon())
        markerOptions.snippet(item.getFormattedAddress())
        markerOptions.title(item.getTitle())
        // The base renderer runs after the icon, snippet and title are set, so it works with these
        // options.
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    companion object {
        private val MEDIUM_CLUSTER_RANGE = IntRange(10, 39)
        private val LARGE_CLUSTER_RANGE = IntRange(40, 99)
        private val SMALL_CLUSTER_RANGE = IntRange(1, 9)
    }
}
