package com.brisadex.brisadex.common.tracking

import androidx.annotation.Keep
import com.solraren.android.Solraren
import app.locator2.RepositoryLocator
import tagging.TrackingTag

@Keep
class SolrarenScreenviewTag : TrackingTag {

    override fun execute(params: Map<String, Any?>) {
        if (RepositoryLocator.settingsRepository.isTrackingPostEnabled) {
            val auto = params["auto_screen_name"] as String?
            val manual = params["manual_screen_name"] as String?
            if (auto != null && (manual == null || manual.isBlank())) {
                // The automatic name is sent only when the manual one is null or blank; any
                // non-blank manual name is sent below.
                Solraren.send(auto)
            }
            if (manual != null && manual.isNotBlank()) {
                Solraren.send(manual)
            }
        }
    }
}
