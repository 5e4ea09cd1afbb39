package app.navigation3;

import android.net.Uri;

import com.brisadex.repositories.repository.shop.product.ProductBrand;

import app.deeplink3.DeepLinkTarget;

/**
 * Navigation contract of the tab shell (MainActivity), which the deep link router drives; it is
 * also a deep link target.
 */
public interface ProductListingView extends DeepLinkTarget {
    void openHelpChat();
    void openLegalConsent();
    void openPrivacySettings();
    void openLogin();
    void showFeatureNotAvailable();
    void openBasket();
    void openStoreFinder();
    void openHome();
    void openAccountTab();
    void openStoreLocator();
    void openCategory(Uri deepLink, String categoryId, String sourceCode);
    void openLoyalty();
    void openUri(Uri uri);
    void openTab(int tabIndex, boolean clearBackStack);
    void openLoginThenDeepLink(Uri newAuthentication);
    void forwardLinkToAccount(Uri newAuthentication);
    void dismissSplash();
    void openProduct(String productId, String brandId);
    void applyVoucher(String voucherCode);
    void clearTabStack();
    void openParcelTracking(String deeplinkOrderId);
    void openProductFromLink(String deepLinkProductId);
    void openUsPrivacySettings();
    void openStory(String feedId, ProductBrand brand);
    void openInstagramFeed(String feedId, ProductBrand brand);
    void openPasswordReset(String token);
    void openWishlist();
    void forwardLinkToAccountWhenLoaded(Uri uri);
    void openAccountRoot();
    void openImprint();
    void openStartPage();
    void showLoyaltyCampaign();
    void showLoyaltyVouchers();
    void showLoyaltyTerms();

    // bit 4 of the mask leaves out the sourceCode argument
    static void openCategory$default(ProductListingView view, Uri deepLink, String categoryId, String sourceCode, int mask, Object marker) {
        // A non-null marker means a super call, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openCategory");
        }
        // Only mask value 4 is checked, so deepLink and categoryId are always passed as given. Only sourceCode can
        // become null.
        view.openCategory(deepLink, categoryId, (mask & 4) != 0 ? null : sourceCode);
    }
}
