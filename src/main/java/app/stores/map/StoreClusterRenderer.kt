package app.stores.map

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import kotlin.ranges.IntRange

class StoreClusterRenderer(
    private val context: Context,
    googleMap: c9.c_2,
    clusterManager: gb.c_2<StoreMarkerItem>
) : ib.f_2<StoreMarkerItem>(context, googleMap, clusterManager) {

    private val iconGenerator: nb.b_2 = nb.b_2(context)

    /**
     * Single stores are drawn with their own icon, formatted address and name, not the cluster
     * bubble.
     */
    public override fun Q(item: StoreMarkerItem, markerOptions: e9.d_2) {
        renderItem(item, markerOptions)
    }

    protected override fun R(cluster: gb.a_2<StoreMarkerItem>, markerOptions: e9.d_2) {
        val shapeDrawable = ShapeDrawable(OvalShape())
        // The size ranges are 1–9, 10–39, 40–99 and 100 and up. A size below 1 matches no branch,
        // so no padding, style or colour is set.
        val clusterSize = cluster.a()
        // Padding, text appearance and background colour depend on the cluster size
        if (clusterSize in SMALL_CLUSTER_RANGE) {
            iconGenerator.g(35, 21, 35, 21)
            iconGenerator.k(context, R.style.ClusterTextAppearanceSmall)
            shapeDrawable.paint.color = t1.b_2.c(context, R.color.clusterSmallColor)
        } else if (clusterSize in MEDIUM_CLUSTER_RANGE) {
            iconGenerator.g(35, 35, 35, 35)
            iconGenerator.k(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = t1.b_2.c(context, R.color.clusterMediumColor)
        } else if (clusterSize in LARGE_CLUSTER_RANGE) {
            iconGenerator.g(35, 35, 35, 35)
            iconGenerator.k(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = t1.b_2.c(context, R.color.clusterLargeColor)
        } else if (clusterSize >= 100) {
            iconGenerator.g(50, 60, 50, 60)
            iconGenerator.k(context, R.style.ClusterTextAppearance)
            shapeDrawable.paint.color = t1.b_2.c(context, R.color.clusterXLargeColor)
        }
        iconGenerator.e(shapeDrawable)
        // The bubble text is the item count. A cluster of 42 stores shows "42" on the
        // large-cluster colour.
        markerOptions.w2(e9.b_2.a(iconGenerator.d(clusterSize.toString())))
    }

    protected fun renderItem(item: StoreMarkerItem, markerOptions: e9.d_2) {
        markerOptions.w2(item.getIcon())
        markerOptions.B2(item.getFormattedAddress())
        markerOptions.C2(item.getTitle())
        super.Q(item, markerOptions)
    }

    /**
     * The ranges must stay contiguous and non-overlapping, because the branches are tested in
     * order.
     */
    companion object {
        private val MEDIUM_CLUSTER_RANGE = IntRange(10, 39)
        private val LARGE_CLUSTER_RANGE = IntRange(40, 99)
        private val SMALL_CLUSTER_RANGE = IntRange(1, 9)
    }
}
