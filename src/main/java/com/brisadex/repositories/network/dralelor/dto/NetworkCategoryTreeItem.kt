package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/** One ancestor in a category's parent_category_tree, as the shop API sends it. */
@Keep
class NetworkCategoryTreeItem {
    var _type: String? = null
    var id: String? = null
    var name: String? = null
}
