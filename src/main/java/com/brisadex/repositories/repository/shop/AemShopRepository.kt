/*
 * Serves content-managed legal items and pages through local-remote mediators that read the
 * database cache, decide whether to call the content API, and write results back into that cache.
 * Legal content falls back to raw resources bundled per mandator whenever the network gives no
 * usable data. For pages, the cached page is observed, product ids are collected from its
 * product-choice modules through loadProductsForPages, and attachProducts fills in the matching
 * products before the page is emitted again. Both mediators read and write through the one
 * cacheDao.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.brisadex.repositories.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.isPreviewEnvironment
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.aem.dto.AEMLegalResponse
import com.brisadex.repositories.network.aem.dto.AEMPageResponse
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import com.brisadex.repositories.repository.shop.aem.modules.AEMProductChoice
import com.brisadex.repositories.repository.shop.product.Product

import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.persistance.resources.LiveDataResources
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator

import app.aem.AemContentApi
import aem.AemContentRepository
import app.aem.mapping.toAemPage
import app.aem.mapping.toLegalLinkItems
import app.aem.mapping.toLegalTextFields
import app.product.dao.findProductById

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AemShopRepository(
    private val aemService: AemContentApi,
    private val appDatabase: AppDatabase,
    private val mandator: Mandator,
    private val appResources: LiveDataResources,
    private val shopRepository: ProductRepository,
    private val settingsRepository: SettingsRepository,
) : AemPageRepository {
    /**
     * Single cache accessor shared by both mediators for every read and write.
     */
    private val cacheDao: AemContentRepository = appDatabase.getAemContentDao()

    override fun getAemPages(): LiveData<*> {
        val db = appDatabase
        return object : LocalRemoteResourceMediator<AEMLegalItems, AEMLegalResponse>(db) {
            override suspend fun loadFromDb() = cacheDao.observeLegalItems() as LiveData<AEMLegalItems>

            /**
             * A refetch happens whenever either list is missing or empty, so cached links with no
             * text fields still trigger a call.
             */
            override fun shouldMakeApiCall(data: AEMLegalItems?) =
                data == null || data.linkItems.isNullOrEmpty() || data.textFields.isNullOrEmpty()

            /**
             * The locale is normalised by swapping dashes for underscores and lowercasing, so a
             * localeString of "en-GB" is sent as "en_gb".
             */
            override suspend fun makeApiCall(data: AEMLegalItems?) = aemService.getLegalContent(
                "legal-links",
                mandator.localeString.replace("-", "_").lowercase()
            )

            /**
             * For a mandator whose country differs from Mandator.US's country, bundled content is
             * written to the cache before the request runs, and true is returned; mandators
             * sharing that country skip this step and return false.
             */
            override fun updateDbBeforeApiCall(data: AEMLegalItems?): Boolean {
                if (mandator.country != Mandator.US.country) {
                    loadLegalFromResources()
                    return true
                }
                return false
            }

            override fun saveApiCallResult(apiResponse: ApiResponse<AEMLegalResponse>, data: AEMLegalItems?): Boolean {
                val body = apiResponse.body
                return if (body != null) {
                    val linkItems = body.toLegalLinkItems()
                    val textFields = body.toLegalTextFields()
                    // Both mapped lists must be non-empty to cache the network result; otherwise
                    // bundled content is used. Every path with a body, and the null-body path,
                    // returns true.
                    if (linkItems.isNullOrEmpty() || textFields.isNullOrEmpty()) loadLegalFromResources() else {
                        cacheDao.insertLegalItems(AEMLegalItems(linkItems = linkItems, textFields = textFields))
                    }
                    true
                } else { loadLegalFromResources(); true }
            }

            /**
             * A failed call also falls back to bundled content rather than leaving the cache
             * empty.
             */
            override fun onApiCallFailed(apiResponse: ApiResponse<AEMLegalResponse>, data: AEMLegalItems?): Boolean {
                loadLegalFromResources()
                return true
            }

            // Falls back to the legal content bundled for the current mandator.
            private fun loadLegalFromResources() {
                // GB, US and US_ES each have a dedicated resource, and every other mandator shares
                // the default one.
                val resId = when (mandator) {
                    Mandator.GB -> R.raw.aem_legal_gb
                    Mandator.US -> R.raw.aem_legal_us
                    Mandator.US_ES -> R.raw.aem_legal_us_es
                    else -> R.raw.aem_legal_default
                }
                val staticData = appResources.getModelFromResources(resId, AEMLegalResponse::class.java)
                val linkItems = staticData?.toLegalLinkItems()
                val textFields = staticData?.toLegalTextFields()
                // The cache is written only when both lists are non-empty, so a resource that
                // cannot be read or mapped leaves the cache unchanged.
                if (!linkItems.isNullOrEmpty() && !textFields.isNullOrEmpty()) {
                    cacheDao.insertLegalItems(AEMLegalItems(linkItems = linkItems, textFields = textFields))
                }
            }
        }
    }

    override fun getAEMPage(
        slotId: String,
        brandID: String,
        forceReload: Boolean
    ): LiveData<DataResource<AEMPage>> {
        val db = appDatabase
        return object : LocalRemoteResourceMediator<AEMPage, AEMPageResponse>(db) {
            override suspend fun loadFromDb(): LiveData<AEMPage> {
                val pageSource = cacheDao.observePage(slotId, brandID) as LiveData<AEMPage>
                // Each page emission starts a product lookup, and each product emission attaches
                // products to that same page instance and emits it. A null page gives an empty id
                // list through listOfNotNull.
                return withContext(Dispatchers.Default) {
                    pageSource.switchMap { aemPage ->
                        loadProductsForPages(listOfNotNull(aemPage)).switchMap {
                            attachProducts(aemPage, it?.data ?: emptyList())
                            MutableLiveData(aemPage)
                        }
                    }
                }
            }

            /**
             * forceReload makes a call even when a cached page exists.
             */
            override fun shouldMakeApiCall(data: AEMPage?) = data == null || forceReload
            override suspend fun makeApiCall(data: AEMPage?) = aemService.run {
                val locale = mandator.localeString.replace("-", "_").lowercase()
                // Preview servers get the preview endpoint with the same slot, locale and brand
                // arguments.
                if (settingsRepository.getServerEnvironment().isPreviewEnvironment)
                    getPreviewPage(slotId, locale, brandID)
                else
                    getPage(slotId, locale, brandID)
            }

            override fun saveApiCallResult(
                apiResponse: ApiResponse<AEMPageResponse>,
                data: AEMPage?
            ): Boolean {
                // A missing body or a mapping that yields null caches nothing and returns false.
                val page = apiResponse.body?.toAemPage(slotId, brandID)
                page?.let { cacheDao.insertPage(page) }
                return page != null
            }
        }
    }

    /**
     * Modifies the modules in place. Ids with no matching product are dropped, so ids [a, b, c]
     * with only a and c found give two products. Modules with null productIds get an empty list.
     */
    fun attachProducts(aemPage: AEMPage?, products: List<Product>) {

        aemPage?.modules?.forEach { module ->
            if (module is AEMProductChoice) {
                module.products = module.productIds?.mapNotNull {
                    products.findProductById(it)
                }.orEmpty()
            }
        }
    }

    /**
     * Gathers ids from every product-choice module of every page in order, keeping duplicates, and
     * makes one request for all of them. Null or empty input still sends an empty id list.
     */
    fun loadProductsForPages(aemPages: List<AEMPage>?): LiveData<DataResource<List<Product>>> {
        val productIds = arrayListOf<String>()
        aemPages?.forEach { aemPage ->
            aemPage.modules
                .mapNotNull { (it as? AEMProductChoice)?.productIds }
                .forEach {
                    productIds.addAll(it)
                }
        }
        return shopRepository.getProductVariantsList(productIds.toList(), false) as LiveData<DataResource<List<Product>>>
    }
}
