/*
 * Holds the fixed recommendation placement identifiers as instance fields behind getters, so
 * callers read a placement id through an instance rather than a static constant.
 */
package data.reco;

public final class RecoPlacements {
    /**
     * Every field is final and initialised from a string literal, so all instances carry identical
     * values that cannot change after construction.
     */
    private final String allBrandsHomeReco = "APP_ALL_BRANDS_HOME_RECO";
    private final String secondBrandHomeReco = "APP_BOSS_HOME_RECO";
    private final String cartReco1 = "APP_RECO_CART_1";
    private final String cartReco2 = "APP_RECO_CART_2";
    private final String firstBrandHomeReco = "APP_HUGO_HOME_RECO";
    private final String noSearchResultsReco1 = "APP_RECO_NOSEARCHRESULTS_1";
    /**
     * The two PLP placements are told apart by position, middle and bottom, rather than by the
     * numeric suffix the other placements use.
     */
    private final String plpBottom = "APP_RECO_PLP_BOTTOM";
    private final String plpMiddle = "APP_RECO_PLP_MIDDLE";
    private final String productReco1 = "APP_RECO_PRODUCT_1";
    private final String productReco2 = "APP_RECO_PRODUCT_2";
    private final String productReco3 = "APP_RECO_PRODUCT_3";
    private final String wishlistReco1 = "APP_RECO_WISHLIST_1";
    private final String wishlistReco2 = "APP_RECO_WISHLIST_2";

    /**
     * Each of the thirteen fields has exactly one getter that returns it unchanged; the class and
     * getters are final, so no override can alter them.
     */
    public final String getCartReco2() {
        return this.cartReco2;
    }

    public final String getWishlistReco2() {
        return this.wishlistReco2;
    }

    public final String getCartReco1() {
        return this.cartReco1;
    }

    public final String getWishlistReco1() {
        return this.wishlistReco1;
    }

    public final String getAllBrandsHomeReco() {
        return this.allBrandsHomeReco;
    }

    public final String getSecondBrandHomeReco() {
        return this.secondBrandHomeReco;
    }

    public final String getFirstBrandHomeReco() {
        return this.firstBrandHomeReco;
    }

    public final String getProductReco3() {
        return this.productReco3;
    }

    public final String getPlpBottom() {
        return this.plpBottom;
    }

    public final String getProductReco2() {
        return this.productReco2;
    }

    public final String getPlpMiddle() {
        return this.plpMiddle;
    }

    public final String getNoSearchResultsReco1() {
        return this.noSearchResultsReco1;
    }

    public final String getProductReco1() {
        return this.productReco1;
    }
}
