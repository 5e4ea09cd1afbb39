package app.navigation3;

import android.net.Uri;

import com.brisadex.repositories.repository.shop.product.ProductBrand;

import app.deeplink3.DeepLinkTarget;

/**
 * Contract for the product listing screen, which is also a deep link target.
 */
public interface ProductListingView extends DeepLinkTarget {
    void showContent();
    void showLoading();
    void hideLoading();
    void showRetry();
    void hideContent();
    void scrollToTop();
    void reloadData();
    void hideNoResults();
    void showEmptyState();
    void hideEmptyState();
    void refreshPage();
    void showPLP(Uri url, String type, String style);
    void hideKeyboard();
    void openUrl(Uri uri);
    void setFavorite(int position, boolean isFavorite);
    void openImageUrl(Uri fullImage);
    void openDeepLink(Uri uri);
    void hideMessage();
    void showMessage(String title, String message);
    void showToast(String message);
    void hideToast();
    void showTitle(String titleName);
    void setSubtitle(String subtitle);
    void showNoResults();
    void openBrandPage(String url, ProductBrand type);
    void showBrand(String url, ProductBrand type);
    void resetFilters();
    void selectSortOption(String value);
    void clearSelection();
    void openCategory(Uri category);
    void showSearchBar();
    void hideSearchBar();
    void hideSortOptions();
    void showFilters();

    // bit 4 of the mask leaves out the style argument
    static void showPLP$default(ProductListingView view, Uri url, String type, String style, int mask, Object marker) {
        // A non-null marker means a super call, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPLP");
        }
        // Only mask value 4 is checked, so url and type are always passed as given. Only style can
        // become null.
        view.showPLP(url, type, (mask & 4) != 0 ? null : style);
    }
}
