/*
 * Models a cluster with a fixed centre and an insertion-ordered, duplicate-free set of items whose
 * count is the cluster size. Equality and hash combine the centre with the item set, so both
 * change as items are added or removed.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.LinkedHashSet;

public class StaticCluster implements Cluster {
    private final LatLng mCenter;
    private final Collection<ClusterItem> mItems = new LinkedHashSet();

    public StaticCluster(LatLng center) {
        this.mCenter = center;
    }

    @Override
    public int getSize() {
        return this.mItems.size();
    }

    /**
     * Returns false when the item is already present, leaving the set unchanged.
     */
    public boolean addItem(ClusterItem item) {
        return this.mItems.add(item);
    }

    @Override
    public Collection<ClusterItem> getItems() {
        // Returns the backing set itself, so changes made through it change this cluster.
        return this.mItems;
    }

    /**
     * Returns false when the item was not a member.
     */
    public boolean removeItem(ClusterItem item) {
        return this.mItems.remove(item);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StaticCluster)) {
            return false;
        } else {
            StaticCluster otherCluster = (StaticCluster)other;
            // Two clusters are equal only when both centre and full item set match.
            return otherCluster.mCenter.equals(this.mCenter) && otherCluster.mItems.equals(this.mItems);
        }
    }

    @Override
    public LatLng getPosition() {
        return this.mCenter;
    }

    @Override
    public int hashCode() {
        return this.mCenter.hashCode() + this.mItems.hashCode();
    }

    @Override
    public String toString() {
        return "StaticCluster{mCenter=" + this.mCenter + ", mItems.size=" + this.mItems.size() + '}';
    }
}
