/*
 * Builds ProductFlags from three product shapes: a full Product, a search result and a search
 * suggestion. Each builder reads the same seven values: sale, private sale, members-only, online
 * exclusive, the raw special-flag list, essential and new. Every missing Boolean becomes false.
 * Sale, new and online exclusive come from private helpers that test the special-flag list for a
 * fixed string. For a full Product, these three, the private-sale value and the flag list are read
 * from one chosen variant, while members-only and essential come from the product itself.
 */
package app.product.flags;

import com.brisadex.repositories.repository.shop.product.Product;
import com.brisadex.repositories.repository.shop.product.ProductVariant;
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct;
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.product.dao.ProductLookupKt;

public abstract class ProductFlagMapper {

    /**
     * The nine helpers differ only in input type and the string they look for. A null flag list
     * gives false, and matching is exact and case-sensitive through List.contains.
     */
    private static final boolean hasNewFlagVariant(ProductVariant variant) {
        List<String> specialFlags = variant.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("newFlag") : false;
    }

    private static final boolean hasNewFlagSearchProduct(final SearchProduct product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("newFlag") : false;
    }

    private static final boolean hasNewFlagSuggestion(final ProductSearchSuggestions.Product product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("newFlag") : false;
    }

    private static final boolean hasSaleFlagVariant(final ProductVariant variant) {
        final List<String> specialFlags = variant.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("saleFlag") : false;
    }

    private static final boolean hasSaleFlagSearchProduct(final SearchProduct product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("saleFlag") : false;
    }

    private static final boolean hasSaleFlagSuggestion(final ProductSearchSuggestions.Product product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("saleFlag") : false;
    }

    private static final boolean hasOnlineExclusiveVariant(final ProductVariant variant) {
        final List<String> specialFlags = variant.getSpecialFlags();
        // The flag string includes the prefix, an underscore and a space, so it must match
        // character for character.
        return specialFlags != null ? specialFlags.contains("special_Online exclusive") : false;
    }

    private static final boolean hasOnlineExclusiveSearchProduct(final SearchProduct product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("special_Online exclusive") : false;
    }

    private static final boolean hasOnlineExclusiveSuggestion(final ProductSearchSuggestions.Product product) {
        final List<String> specialFlags = product.getSpecialFlags();
        return specialFlags != null ? specialFlags.contains("special_Online exclusive") : false;
    }

    /**
     * For a full Product the variant-level flags come from one variant: the one
     * findVariantInProduct returns for the product's own id, or else the first variant.
     */
    public static final ProductFlags toProductFlags(final Product product) {
        ProductVariant variant = product != null ? ProductLookupKt.findVariantInProduct(product, product.getProductId()) : null;
        if (variant == null) {
            // Fall back to the first variant of the product
            final List<ProductVariant> variants = product != null ? product.getVariants() : null;
            // getOrNull returns null for an empty list, so a product with no variants ends up with
            // no variant rather than an exception.
            variant = variants != null ? CollectionsKt.getOrNull(variants, 0) : null;
        }
        // With no variant (a null product, or no variants at all), sale, online exclusive and new
        // are false and specialFlags is null.
        final Boolean saleFlag = variant != null ? hasSaleFlagVariant(variant) : false;
        // Private sale is read from the variant, not the product; a null from either the missing
        // variant or the getter falls to false on the next line.
        final Boolean privateSaleDiscounted = variant != null ? variant.getPrivateSaleDiscounted() : null;
        final Boolean privateSale = privateSaleDiscounted != null ? privateSaleDiscounted : false;
        // Members-only and essential are product-level and do not depend on which variant was
        // chosen.
        final Boolean membersOnlyValue = product != null ? product.getMembersOnly() : null;
        final Boolean membersOnly = membersOnlyValue != null ? membersOnlyValue : false;
        final Boolean onlineExclusive = variant != null ? hasOnlineExclusiveVariant(variant) : false;
        // The raw list is passed through unchanged and may be null, unlike the Boolean fields.
        final List<String> specialFlags = variant != null ? variant.getSpecialFlags() : null;
        final Boolean essentialValue = product != null ? product.isEssential() : null;
        final Boolean essential = essentialValue != null ? essentialValue : false;
        final Boolean newFlag = variant != null ? hasNewFlagVariant(variant) : false;
        return new ProductFlags(saleFlag, privateSale, membersOnly, onlineExclusive, specialFlags, essential, newFlag);
    }

    /**
     * Search results carry the flags directly, so no variant lookup is needed; a null product
     * gives all-false flags and a null list.
     */
    public static final ProductFlags toSearchProductFlags(SearchProduct product) {
        final Boolean saleFlag = product != null ? hasSaleFlagSearchProduct(product) : false;
        final Boolean privateSaleDiscounted = product != null ? product.getPrivateSaleDiscounted() : null;
        final Boolean privateSale = privateSaleDiscounted != null ? privateSaleDiscounted : false;
        final Boolean membersOnlyValue = product != null ? product.getMembersOnly() : null;
        final Boolean membersOnly = membersOnlyValue != null ? membersOnlyValue : false;
        final Boolean onlineExclusive = product != null ? hasOnlineExclusiveSearchProduct(product) : false;
        final List<String> specialFlags = product != null ? product.getSpecialFlags() : null;
        final Boolean essentialValue = product != null ? product.isEssential() : null;
        final Boolean essential = essentialValue != null ? essentialValue : false;
        final Boolean newFlag = product != null ? hasNewFlagSearchProduct(product) : false;
        return new ProductFlags(saleFlag, privateSale, membersOnly, onlineExclusive, specialFlags, essential, newFlag);
    }

    /**
     * Mirrors toSearchProductFlags for suggestion entries: the same seven values, read directly
     * from the suggestion product, with the same false defaults.
     */
    public static final ProductFlags toSuggestionProductFlags(ProductSearchSuggestions.Product product) {
        final Boolean saleFlag = product != null ? hasSaleFlagSuggestion(product) : false;
        final Boolean privateSaleDiscounted = product != null ? product.getPrivateSaleDiscounted() : null;
        final Boolean privateSale = privateSaleDiscounted != null ? privateSaleDiscounted : false;
        final Boolean membersOnlyValue = product != null ? product.getMembersOnly() : null;
        final Boolean membersOnly = membersOnlyValue != null ? membersOnlyValue : false;
        final Boolean onlineExclusive = product != null ? hasOnlineExclusiveSuggestion(product) : false;
        final List<String> specialFlags = product != null ? product.getSpecialFlags() : null;
        final Boolean essentialValue = product != null ? product.isEssential() : null;
        final Boolean essential = essentialValue != null ? essentialValue : false;
        final Boolean newFlag = product != null ? hasNewFlagSuggestion(product) : false;
        return new ProductFlags(saleFlag, privateSale, membersOnly, onlineExclusive, specialFlags, essential, newFlag);
    }
}
