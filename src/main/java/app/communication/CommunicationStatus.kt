/*
 * Pairs a setting with the status of its latest update event.
 */
package app.communication

import com.brisadex.brisadex.common.enums.CommunicationSetting
import de.renrifen.mad.core.resources.DataResource

data class CommunicationStatus(
    val setting: CommunicationSetting?,
    val status: DataResource.Status?
)
