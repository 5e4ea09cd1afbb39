/*
 * Extends the cluster contract with a camera-change callback and a flag for camera dependence.
 */
package cluster;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraAwareClusterAlgorithm extends ClusterAlgorithm {
    void onCameraChanged(CameraPosition position);

    boolean isCameraDependent();
}
