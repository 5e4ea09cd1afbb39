/*
 * Passes repository, ids and fetch flag unchanged to ShopListMediatorBase.
 */
package com.brisadex.repositories.repository.shop

class ShopCachedProductListMediator(
    repo: ShopRepositoryImpl,
    initialIds: List<String>?,
    fetchAll: Boolean
) : ShopListMediatorBase(repo, initialIds, fetchAll)
