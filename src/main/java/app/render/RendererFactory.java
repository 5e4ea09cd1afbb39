/*
 * Declares the contract for building a DeepLinkRouter from a product listing view and a store
 * settings presenter.
 */
package app.render;

import app.deeplink3.DeepLinkRouter;
import app.navigation3.ProductListingView;

public abstract class RendererFactory {

    public abstract DeepLinkRouter createRenderer(ProductListingView listingView,
                                                  StoreSettingsPresenter storeSettingsPresenter);
}
