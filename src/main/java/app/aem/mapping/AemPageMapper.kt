/*
 * Turns an AEM page response into an AEMPage, or null when the page name or its item list is
 * missing, with its items converted through toModules.
 */
package app.aem.mapping

import app.aem.mapper.toModules
import com.brisadex.repositories.repository.shop.aem.responses.AEMModuleResponse
import com.brisadex.repositories.network.aem.dto.AEMPageResponse
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import de.renrifen.mad.core.common.safeLet

/**
 * safeLet passes the name and items to the block as non-null values, and its result is what this
 * returns.
 */
fun AEMPageResponse.toAemPage(slotId: String, brandID: String) =
    safeLet(name, pageResult?.items) { moduleName, modules ->
        createAemPage(slotId, brandID, moduleName, modules)
    }

private fun createAemPage(
    slotId: String,
    brandID: String,
    name: String,
    modules: List<AEMModuleResponse>
) = AEMPage(name, slotId, brandID, modules.toModules())
