/*
 * Contract for objects that can express themselves as an Android Bundle.
 */
package bundle.provider;

import android.os.Bundle;

public interface BundleProvider {
     Bundle toBundle();
}
