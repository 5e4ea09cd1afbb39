/*
 * Declares the clustering contract: add or clear items, compute clusters for a zoom, report the
 * cluster size, and lock or unlock.
 */
package cluster;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface ClusterAlgorithm {

    boolean addAll(Collection items);

    void clear();

    boolean addItem(ClusterItem item);

    Set getClusters(float zoom);

    int getClusterSize();

    void lock();

    void unlock();
}
