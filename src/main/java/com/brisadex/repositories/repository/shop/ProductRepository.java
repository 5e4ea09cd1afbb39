package com.brisadex.repositories.repository.shop;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method returns raw LiveData, so the element type is fixed only by the implementation and
 * callers must cast what they observe.
 */
public interface ProductRepository {

    /**
     * Method that searches and gets products for a string
     * @param searchString: string to search products
     * @param offset: offset of items to pull
     * */
    LiveData getProductsByQuery(String searchString, int offset);

    /**
     * Method to get products by IDs
     * @param markerIDs: list of marker IDs
     * */
    LiveData getProductsByIds(List markerIDs);

    /**
     * Method to get product list by filters and sorting params
     * @param filters: map of filters with generic filter name as key
     * @param sortingOption: type of sorting wanted
     * */
    LiveData getSortedProducts(Map filters, ProductSearchSortingOption sortingOption);

    /**
     * Method to get product list by map of filters
     * @param filters: map of filters with generic filter name as key
     * */
    LiveData getFilteredProducts(Map filters, Set propertyPath);

    /**
     * Methos to get categories tree of a given category ID
     * @param id: category ids
     * */
    LiveData getCategoryTree(List id);

    /**
     * Takes the same arguments as getProductVariants below; the two are separate entry points.
     */
    LiveData getProductVariantsList(List id, boolean inStore);

    /**
     * Method to get a given category
     * */
    LiveData getCategory(String cgid, String page, String pid, boolean render);
    /**
     * start and count page the search results.
     */
    LiveData getSearchProducts(Map refs, String q, int start, int count);
    LiveData getSearchSugestions(String q, int limit);
    LiveData getFilteredCategories(Map filters, Set propertyPath);
    /**
     * The sorting options the product search offers for the refine parameters (LiveData of DataResource of
     * List of ProductSearchSortingOption).
     */
    LiveData getSortingOptions(Map filters);
    LiveData getProductVariants(List id, boolean inStore);

    LiveData getAllProducts();

    LiveData getProductById(String id);
    /**
     * The refresh flags here and below are passed through to the implementation unchanged.
     */
    LiveData getNavigation(boolean refresh);

    LiveData getBaseProducts(List markerIDs, boolean refresh);
    LiveData getBaseProduct(String pid, boolean refresh, boolean inStore);
    /**
     * maxLevels limits how deep the category lookup goes.
     */
    LiveData getCategories(List locations, String uri, boolean onlyLeaf, int maxLevels);
    LiveData getProductByUri(String locale, Uri productUri);
    LiveData getChildCategories(List locations, boolean onlyLeaf, boolean full, boolean onlySpecial);
    LiveData getRootCategories();
    LiveData getProductsByFilters(Map filters);
    LiveData getProductsNearby(String locale, double latitude, double longitude);
}
