/*
 * Immutable pairing of a communication setting with a data-resource status, both fixed at
 * construction and stored as given, without null checks.
 */
package app.communication;

import com.brisadex.brisadex.common.enums.CommunicationSetting;

import de.renrifen.mad.core.resources.DataResource;

public final class CommunicationStatus {
    private final CommunicationSetting setting;
    private final DataResource.Status status;

    public CommunicationStatus(CommunicationSetting setting, DataResource.Status status) {
        this.setting = setting;
        this.status = status;
    }

    /**
     * Only the status has a getter, so the stored setting cannot be read from outside this class.
     */
    public final DataResource.Status getStatus() {
        return this.status;
    }
}
