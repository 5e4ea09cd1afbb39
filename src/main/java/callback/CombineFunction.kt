package callback

import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem

/** A teaser link's target: href, category id, category refinement filter and link type. */
typealias CombineFunction = (String, String, List<String>?, AEMLinkItem.LinkType?) -> Unit
