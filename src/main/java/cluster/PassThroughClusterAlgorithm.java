/*
 * Forwards each add, clear, cluster and size call to a wrapped algorithm unchanged, and reports
 * itself as independent of the camera. Camera updates are accepted and ignored. Its lock and
 * unlock act on its own inherited lock, not on the delegate's, so locking this wrapper does not
 * lock the wrapped algorithm.
 */
package cluster;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public class PassThroughClusterAlgorithm extends LockedClusterAlgorithm implements CameraAwareClusterAlgorithm {
    private ClusterAlgorithm delegate;

    public PassThroughClusterAlgorithm(ClusterAlgorithm delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * Left empty because clusters here depend only on zoom and the delegate's items.
     */
    @Override
    public void onCameraChanged(CameraPosition position) {
    }

    @Override
    public boolean addAll(Collection items) {
        return this.delegate.addAll(items);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean isCameraDependent() {
        // Fixed at false, consistent with onCameraChanged doing nothing.
        return false;
    }

    @Override
    public boolean addItem(ClusterItem item) {
        return this.delegate.addItem(item);
    }

    @Override
    public Set getClusters(float zoom) {
        return this.delegate.getClusters(zoom);
    }

    @Override
    public int getClusterSize() {
        return this.delegate.getClusterSize();
    }
}
