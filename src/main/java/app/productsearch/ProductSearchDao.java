/*
 * Keeps product search data in a Room database across five tables: products, per-search result
 * totals, result positions, sorting options and refinements. Each write method runs one DELETE, or
 * hands entities to one of eight insert or update adapters built in the constructor, inside a
 * blocking write transaction on __db. Read methods either return LiveData that re-runs its query
 * whenever a listed table changes or, in getCachedResult, run one blocking read. A page of
 * products comes from joining the position table with the product table, so both must hold
 * matching variantId rows before that page shows anything. Every adapter and reader shares one
 * DatabaseConverters instance to turn lists and gender into column text and back.
 */
package app.productsearch;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;



import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.shop.product.ProductLine;
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement;
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult;
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition;
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption;
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class ProductSearchDao extends ProductSearchViewModel {
  /**
   * The database that every blocking call and every LiveData in this class runs against; its
   * invalidation tracker decides when the LiveData queries re-run.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance is shared by all bind and read code. Lists go to text through
   * listToJsonVariant1 and come back through the parse methods, and gender goes through
   * primitiveToString and parseLibraryEnum, so each pair must agree on format or stored rows will
   * not read back.
   */
  private final DatabaseConverters __converters = new DatabaseConverters();

  /**
   * Adds SearchProduct rows with INSERT OR IGNORE: a row that breaks a uniqueness or other
   * constraint is skipped without error, so the row already stored stays unchanged; overwriting
   * needs __updateAdapterOfSearchProduct instead.
   */
  private final EntityInsertAdapter __insertAdapterOfSearchProduct;

  /**
   * Adds ProductSearchResult rows with INSERT OR IGNORE, so a conflicting row keeps its old total
   * rather than taking the new one.
   */
  private final EntityInsertAdapter __insertAdapterOfProductSearchResult;

  /**
   * Adds position rows with INSERT OR REPLACE, the only adapter here that replaces; a conflicting
   * row is deleted and the new one written, so saving a page again can point a position at another
   * variantId.
   */
  private final EntityInsertAdapter __insertAdapterOfProductSearchResultPosition;

  /**
   * Adds sorting option rows with INSERT OR IGNORE; a conflicting row keeps its stored label.
   */
  private final EntityInsertAdapter __insertAdapterOfProductSearchSortingOption;

  /**
   * Adds refinement rows with INSERT OR IGNORE; a conflicting row keeps its stored label and
   * values.
   */
  private final EntityInsertAdapter __insertAdapterOfProductSearchRefinement;

  /**
   * Rewrites all thirty columns of the SearchProduct row whose variantId equals the entity's own
   * variantId; an entity with no stored match changes nothing, and OR IGNORE skips a row whose new
   * values would break a constraint.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfSearchProduct;

  /**
   * Matches on refinementsKey and sortingOption and sets those two columns to the same values it
   * matched on, so for a matched row only total really changes.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfProductSearchResult;

  /**
   * Matches on id and refinementsKey and writes them back unchanged, so for a matched row only
   * label really changes.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfProductSearchSortingOption;

  /**
   * Each adapter pairs a SQL string from createQuery with a bind method whose 1-based parameter
   * indexes must follow the column order of that SQL; adding or moving a column means editing the
   * string and every bind index after it together.
   */
  public ProductSearchDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchProduct = new EntityInsertAdapter<com.brisadex.repositories.repository.shop.productsearch.SearchProduct>() {
      @Override
      protected String createQuery() {
        // Thirty column names and thirty placeholders; SQLite rejects an INSERT whose value count
        // differs from its column count, and the bind indexes below must follow this order
        // exactly.
        return "INSERT OR IGNORE INTO `SearchProduct` (`variantId`,`productId`,`name`,`images`,`currency`,`price`,`priceMax`,`variationGroups`,`variants`,`listPrice`,`salePrice`,`privateSalePrice`,`referencePrice`,`hbClass`,`specialFlags`,`privateSaleDiscounted`,`compareContent`,`compareUnit`,`netContent`,`personalizationType`,`membersOnly`,`referencePricePercent`,`mainProductGroup`,`rProductGroup`,`brand`,`primaryCategoryId`,`styleNumber`,`productLine`,`gender`,`isEssential`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable field is checked first and bound as SQL NULL when absent, so a null getter
      // result is stored as NULL rather than unboxed into a NullPointerException.
      @Override
      protected void bind(SQLiteStatement stmt, com.brisadex.repositories.repository.shop.productsearch.SearchProduct value) {
        // variantId is the value the update adapter and querySearchProduct match on; a null here
        // is stored as NULL, and since NULL never equals anything in a `= ?` test, such a row
        // cannot be found or updated by variantId later.
        if (value.getVariantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getVariantId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getProductId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getName());
        }
        // The images list becomes one text column through the shared converter; if the converter
        // returns null for the list, the column is stored as NULL.
        final String _tmp = __converters.listToJsonVariant1(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getCurrency());
        }
        // price is a primitive double, so it is bound directly with no null branch and the column
        // always gets a number.
        stmt.bindDouble(6, value.getPrice());
        // priceMax is a nullable Double; it is only unboxed in the else branch, after the null
        // check has passed.
        if (value.getPriceMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPriceMax());
        }
        // variationGroups and, below, variants are written with the same listToJsonVariant1 call
        // as images, but each is read back with its own parse method.
        final String _tmp_1 = __converters.listToJsonVariant1(value.getVariationGroups());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmp_1);
        }
        final String _tmp_2 = __converters.listToJsonVariant1(value.getVariants());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, _tmp_2);
        }
        if (value.getListPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getListPrice());
        }
        if (value.getSalePrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getSalePrice());
        }
        if (value.getPrivateSalePrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPrivateSalePrice());
        }
        if (value.getReferencePrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getReferencePrice());
        }
        if (value.getHbClass() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindText(14, value.getHbClass());
        }
        final String _tmp_3 = __converters.listToJsonVariant1(value.getSpecialFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, _tmp_3);
        }
        // Boolean to integer with three states kept: true becomes 1, false becomes 0 and null
        // becomes NULL, so "unknown" survives the round trip; the read side turns any nonzero
        // value into true.
        final Integer _tmp_4;
        if (value.getPrivateSaleDiscounted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPrivateSaleDiscounted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getCompareContent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getCompareContent());
        }
        if (value.getCompareUnit() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindText(18, value.getCompareUnit());
        }
        if (value.getNetContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getNetContent());
        }
        if (value.getPersonalizationType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindText(20, value.getPersonalizationType());
        }
        // Same three-state mapping as privateSaleDiscounted, for membersOnly in column 21.
        final Integer _tmp_5;
        if (value.getMembersOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getMembersOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getReferencePricePercent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindText(22, value.getReferencePricePercent());
        }
        if (value.getMainProductGroup() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, value.getMainProductGroup());
        }
        if (value.getRProductGroup() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, value.getRProductGroup());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, value.getBrand());
        }
        if (value.getPrimaryCategoryId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindText(26, value.getPrimaryCategoryId());
        }
        if (value.getStyleNumber() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, value.getStyleNumber());
        }
        // The null check must come before the helper call, because a Java switch on a null enum
        // throws NullPointerException; a non-null product line is stored as its constant's exact
        // name text.
        if (value.getProductLine() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, __ProductLine_enumToString(value.getProductLine()));
        }
        // Gender goes through primitiveToString even when null, and whatever that returns for null
        // decides whether NULL is stored.
        final String _tmp_6 = __converters.primitiveToString(value.getGender());
        if (_tmp_6 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindText(29, _tmp_6);
        }
        // isEssential uses the same 1, 0 or NULL mapping and fills the last of the thirty
        // placeholders.
        final Integer _tmp_7;
        if (value.isEssential() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isEssential() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
      }
    };
    this.__insertAdapterOfProductSearchResult = new EntityInsertAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult>() {
      @Override
      protected String createQuery() {
        // Three columns; refinementsKey and sortingOption identify the search and total is bound
        // as an integer.
        return "INSERT OR IGNORE INTO `ProductSearchResult` (`refinementsKey`,`sortingOption`,`total`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult value) {
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getRefinementsKey());
        }
        if (value.getSortingOption() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getSortingOption());
        }
        // total is a primitive int with no null branch; bindLong widens it to a long.
        stmt.bindLong(3, value.getTotal());
      }
    };
    this.__insertAdapterOfProductSearchResultPosition = new EntityInsertAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition>() {
      @Override
      protected String createQuery() {
        // Four columns; a conflict on this table replaces the stored row instead of being skipped.
        return "INSERT OR REPLACE INTO `ProductSearchResultPosition` (`refinementsKey`,`sortingOption`,`position`,`variantId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition value) {
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getRefinementsKey());
        }
        if (value.getSortingOption() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getSortingOption());
        }
        // position is a primitive int and is what queryPositionedProducts filters and sorts on.
        stmt.bindLong(3, value.getPosition());
        if (value.getVariantId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getVariantId());
        }
      }
    };
    this.__insertAdapterOfProductSearchSortingOption = new EntityInsertAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption>() {
      @Override
      protected String createQuery() {
        // Three text columns, each bound as NULL when its getter returns null.
        return "INSERT OR IGNORE INTO `ProductSearchSortingOption` (`id`,`refinementsKey`,`label`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getRefinementsKey());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getLabel());
        }
      }
    };
    this.__insertAdapterOfProductSearchRefinement = new EntityInsertAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement>() {
      @Override
      protected String createQuery() {
        // The values column holds a converted list; `values` is back-quoted because VALUES is an
        // SQL keyword.
        return "INSERT OR IGNORE INTO `ProductSearchRefinement` (`type`,`refinementsKey`,`label`,`values`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getType());
        }
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getRefinementsKey());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getLabel());
        }
        // The refinement values list is written with listToJsonVariant1 and read back with
        // parseProductRefinementValues in queryRefinements.
        final String _tmp = __converters.listToJsonVariant1(value.getValues());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfSearchProduct = new EntityDeleteOrUpdateAdapter<com.brisadex.repositories.repository.shop.productsearch.SearchProduct>() {
      @Override
      protected String createQuery() {
        // Thirty-one placeholders: thirty for SET in the same order as the insert adapter, then
        // one for the WHERE variantId.
        return "UPDATE OR IGNORE `SearchProduct` SET `variantId` = ?,`productId` = ?,`name` = ?,`images` = ?,`currency` = ?,`price` = ?,`priceMax` = ?,`variationGroups` = ?,`variants` = ?,`listPrice` = ?,`salePrice` = ?,`privateSalePrice` = ?,`referencePrice` = ?,`hbClass` = ?,`specialFlags` = ?,`privateSaleDiscounted` = ?,`compareContent` = ?,`compareUnit` = ?,`netContent` = ?,`personalizationType` = ?,`membersOnly` = ?,`referencePricePercent` = ?,`mainProductGroup` = ?,`rProductGroup` = ?,`brand` = ?,`primaryCategoryId` = ?,`styleNumber` = ?,`productLine` = ?,`gender` = ?,`isEssential` = ? WHERE `variantId` = ?";
      }

      // Indexes 1 to 30 bind exactly as in the insert adapter's bind, so both must be changed
      // together when a column changes.
      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.SearchProduct value) {
        if (value.getVariantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getVariantId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getProductId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getName());
        }
        final String _tmp = __converters.listToJsonVariant1(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getCurrency());
        }
        stmt.bindDouble(6, value.getPrice());
        if (value.getPriceMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPriceMax());
        }
        final String _tmp_1 = __converters.listToJsonVariant1(value.getVariationGroups());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmp_1);
        }
        final String _tmp_2 = __converters.listToJsonVariant1(value.getVariants());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, _tmp_2);
        }
        if (value.getListPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getListPrice());
        }
        if (value.getSalePrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getSalePrice());
        }
        if (value.getPrivateSalePrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPrivateSalePrice());
        }
        if (value.getReferencePrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getReferencePrice());
        }
        if (value.getHbClass() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindText(14, value.getHbClass());
        }
        final String _tmp_3 = __converters.listToJsonVariant1(value.getSpecialFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getPrivateSaleDiscounted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPrivateSaleDiscounted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getCompareContent() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getCompareContent());
        }
        if (value.getCompareUnit() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindText(18, value.getCompareUnit());
        }
        if (value.getNetContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getNetContent());
        }
        if (value.getPersonalizationType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindText(20, value.getPersonalizationType());
        }
        final Integer _tmp_5;
        if (value.getMembersOnly() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getMembersOnly() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getReferencePricePercent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindText(22, value.getReferencePricePercent());
        }
        if (value.getMainProductGroup() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, value.getMainProductGroup());
        }
        if (value.getRProductGroup() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, value.getRProductGroup());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, value.getBrand());
        }
        if (value.getPrimaryCategoryId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindText(26, value.getPrimaryCategoryId());
        }
        if (value.getStyleNumber() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, value.getStyleNumber());
        }
        if (value.getProductLine() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, __ProductLine_enumToString(value.getProductLine()));
        }
        final String _tmp_6 = __converters.primitiveToString(value.getGender());
        if (_tmp_6 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindText(29, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isEssential() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isEssential() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        // Index 31 binds variantId again for the WHERE clause; since SET writes the same variantId
        // back, the key never changes, and a null variantId matches no row so nothing is updated.
        if (value.getVariantId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindText(31, value.getVariantId());
        }
      }
    };
    this.__updateAdapterOfProductSearchResult = new EntityDeleteOrUpdateAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult>() {
      @Override
      protected String createQuery() {
        // Five placeholders: three SET values, then the two key columns for WHERE.
        return "UPDATE OR IGNORE `ProductSearchResult` SET `refinementsKey` = ?,`sortingOption` = ?,`total` = ? WHERE `refinementsKey` = ? AND `sortingOption` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult value) {
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getRefinementsKey());
        }
        if (value.getSortingOption() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getSortingOption());
        }
        stmt.bindLong(3, value.getTotal());
        // Indexes 4 and 5 repeat the key for WHERE. For example, a result ("k", "price", 120)
        // updates the row keyed ("k", "price") and sets its total to 120.
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getRefinementsKey());
        }
        if (value.getSortingOption() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getSortingOption());
        }
      }
    };
    this.__updateAdapterOfProductSearchSortingOption = new EntityDeleteOrUpdateAdapter<com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption>() {
      @Override
      protected String createQuery() {
        // Five placeholders: three SET values, then id and refinementsKey for WHERE.
        return "UPDATE OR IGNORE `ProductSearchSortingOption` SET `id` = ?,`refinementsKey` = ?,`label` = ? WHERE `id` = ? AND `refinementsKey` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt,
          com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getRefinementsKey());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getLabel());
        }
        // Indexes 4 and 5 repeat id and refinementsKey to select the row being changed; a null in
        // either matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getId());
        }
        if (value.getRefinementsKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getRefinementsKey());
        }
      }
    };
  }

  /**
   * Maps each of the eight ProductLine constants to its own name as text. The default throws for a
   * constant that has no case here, so a constant added to ProductLine must be added to this
   * switch and to __ProductLine_stringToEnum.
   */
  private String __ProductLine_enumToString(ProductLine _value) {
    switch (_value) {
      case Black: return "Black";
      case Orange: return "Orange";
      case Green: return "Green";
      case Camel: return "Camel";
      case HUGORed: return "HUGORed";
      case Baldessarini: return "Baldessarini";
      case BHB: return "BHB";
      case HUGOBlue: return "HUGOBlue";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __ProductLine_enumToString, matched case-sensitively on the exact text. Text stored
   * under any other spelling throws IllegalArgumentException out of the running query, and callers
   * must filter null first because a switch on a null String throws NullPointerException.
   */
  private ProductLine __ProductLine_stringToEnum(String _value) {
    switch (_value) {
      case "Black": return ProductLine.Black;
      case "Orange": return ProductLine.Orange;
      case "Green": return ProductLine.Green;
      case "Camel": return ProductLine.Camel;
      case "HUGORed": return ProductLine.HUGORed;
      case "Baldessarini": return ProductLine.Baldessarini;
      case "BHB": return ProductLine.BHB;
      case "HUGOBlue": return ProductLine.HUGOBlue;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // No extra type converters are required by this DAO.
  public static List<Object> emptyList() {
    // Returns the shared immutable empty list from Collections; calling add or remove on it throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  /**
   * Reads the product with the given variantId. A missing row gives null, and a null variantId
   * binds NULL, which matches no row, so it also gives null.
   */
  private SearchProduct querySearchProduct(String variantId, SQLiteConnection _connection) {
    // The query has no LIMIT; if more than one row matched, only the first row stepped is mapped
    // and the rest are ignored.
    final String _sql = "SELECT * FROM SearchProduct where variantId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      if (variantId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, variantId);
      }
      // Column positions are looked up by name once before stepping, so the mapping below does not
      // depend on the table's column order.
      final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndex(_stmt, "variantId");
      final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndex(_stmt, "images");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndex(_stmt, "currency");
      final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndex(_stmt, "price");
      final int _columnIndexOfPriceMax = SQLiteStatementUtil.getColumnIndex(_stmt, "priceMax");
      final int _columnIndexOfVariationGroups = SQLiteStatementUtil.getColumnIndex(_stmt, "variationGroups");
      final int _columnIndexOfVariants = SQLiteStatementUtil.getColumnIndex(_stmt, "variants");
      final int _columnIndexOfListPrice = SQLiteStatementUtil.getColumnIndex(_stmt, "listPrice");
      final int _columnIndexOfSalePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "salePrice");
      final int _columnIndexOfPrivateSalePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "privateSalePrice");
      final int _columnIndexOfReferencePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "referencePrice");
      final int _columnIndexOfHbClass = SQLiteStatementUtil.getColumnIndex(_stmt, "hbClass");
      final int _columnIndexOfSpecialFlags = SQLiteStatementUtil.getColumnIndex(_stmt, "specialFlags");
      final int _columnIndexOfPrivateSaleDiscounted = SQLiteStatementUtil.getColumnIndex(_stmt, "privateSaleDiscounted");
      final int _columnIndexOfCompareContent = SQLiteStatementUtil.getColumnIndex(_stmt, "compareContent");
      final int _columnIndexOfCompareUnit = SQLiteStatementUtil.getColumnIndex(_stmt, "compareUnit");
      final int _columnIndexOfNetContent = SQLiteStatementUtil.getColumnIndex(_stmt, "netContent");
      final int _columnIndexOfPersonalizationType = SQLiteStatementUtil.getColumnIndex(_stmt, "personalizationType");
      final int _columnIndexOfMembersOnly = SQLiteStatementUtil.getColumnIndex(_stmt, "membersOnly");
      final int _columnIndexOfReferencePricePercent = SQLiteStatementUtil.getColumnIndex(_stmt, "referencePricePercent");
      final int _columnIndexOfMainProductGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "mainProductGroup");
      final int _columnIndexOfRProductGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "rProductGroup");
      final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndex(_stmt, "brand");
      final int _columnIndexOfPrimaryCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "primaryCategoryId");
      final int _columnIndexOfStyleNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "styleNumber");
      final int _columnIndexOfProductLine = SQLiteStatementUtil.getColumnIndex(_stmt, "productLine");
      final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndex(_stmt, "gender");
      final int _columnIndexOfIsEssential = SQLiteStatementUtil.getColumnIndex(_stmt, "isEssential");
      final SearchProduct _result;
      // A single step: true means a row is present to map, false means no match and the result is
      // null.
      if (_stmt.step()) {
        final String _tmpVariantId;
        if (_stmt.isNull(_columnIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.getText(_columnIndexOfVariantId);
        }
        final String _tmpProductId;
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_columnIndexOfProductId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfImages)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfImages);
        }
        final List<String> _tmpImages;
        // parseStringList is called even when the column was NULL, so its own null handling
        // decides whether images ends up null or empty.
        _tmpImages = __converters.parseStringList(_tmp);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final double _tmpPrice;
        // price is read with no null check; SQLite returns 0.0 for a NULL column, so a NULL price
        // reads back as 0.0.
        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
        final Double _tmpPriceMax;
        if (_stmt.isNull(_columnIndexOfPriceMax)) {
          _tmpPriceMax = null;
        } else {
          _tmpPriceMax = _stmt.getDouble(_columnIndexOfPriceMax);
        }
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfVariationGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfVariationGroups);
        }
        final List _tmpVariationGroups;
        // Parsed with parseSearchProductVariationGroups, while the bind side writes it with
        // listToJsonVariant1; the two must produce and accept the same text.
        _tmpVariationGroups = __converters.parseSearchProductVariationGroups(_tmp_1);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfVariants)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfVariants);
        }
        final List _tmpVariants;
        _tmpVariants = __converters.parseProductVariants(_tmp_2);
        final Double _tmpListPrice;
        if (_stmt.isNull(_columnIndexOfListPrice)) {
          _tmpListPrice = null;
        } else {
          _tmpListPrice = _stmt.getDouble(_columnIndexOfListPrice);
        }
        final Double _tmpSalePrice;
        if (_stmt.isNull(_columnIndexOfSalePrice)) {
          _tmpSalePrice = null;
        } else {
          _tmpSalePrice = _stmt.getDouble(_columnIndexOfSalePrice);
        }
        final Double _tmpPrivateSalePrice;
        if (_stmt.isNull(_columnIndexOfPrivateSalePrice)) {
          _tmpPrivateSalePrice = null;
        } else {
          _tmpPrivateSalePrice = _stmt.getDouble(_columnIndexOfPrivateSalePrice);
        }
        final Double _tmpReferencePrice;
        if (_stmt.isNull(_columnIndexOfReferencePrice)) {
          _tmpReferencePrice = null;
        } else {
          _tmpReferencePrice = _stmt.getDouble(_columnIndexOfReferencePrice);
        }
        final String _tmpHbClass;
        if (_stmt.isNull(_columnIndexOfHbClass)) {
          _tmpHbClass = null;
        } else {
          _tmpHbClass = _stmt.getText(_columnIndexOfHbClass);
        }
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfSpecialFlags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfSpecialFlags);
        }
        final List<String> _tmpSpecialFlags;
        _tmpSpecialFlags = __converters.parseStringList(_tmp_3);
        final Boolean _tmpPrivateSaleDiscounted;
        final Integer _tmp_4;
        if (_stmt.isNull(_columnIndexOfPrivateSaleDiscounted)) {
          _tmp_4 = null;
        } else {
          // The stored integer is narrowed to int, then any nonzero value becomes true: 1 reads as
          // true, 0 as false and NULL as null.
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPrivateSaleDiscounted));
        }
        if (_tmp_4 == null) {
          _tmpPrivateSaleDiscounted = null;
        } else {
          _tmpPrivateSaleDiscounted = _tmp_4 != 0;
        }
        final Double _tmpCompareContent;
        if (_stmt.isNull(_columnIndexOfCompareContent)) {
          _tmpCompareContent = null;
        } else {
          _tmpCompareContent = _stmt.getDouble(_columnIndexOfCompareContent);
        }
        final String _tmpCompareUnit;
        if (_stmt.isNull(_columnIndexOfCompareUnit)) {
          _tmpCompareUnit = null;
        } else {
          _tmpCompareUnit = _stmt.getText(_columnIndexOfCompareUnit);
        }
        final Double _tmpNetContent;
        if (_stmt.isNull(_columnIndexOfNetContent)) {
          _tmpNetContent = null;
        } else {
          _tmpNetContent = _stmt.getDouble(_columnIndexOfNetContent);
        }
        final String _tmpPersonalizationType;
        if (_stmt.isNull(_columnIndexOfPersonalizationType)) {
          _tmpPersonalizationType = null;
        } else {
          _tmpPersonalizationType = _stmt.getText(_columnIndexOfPersonalizationType);
        }
        final Boolean _tmpMembersOnly;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfMembersOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfMembersOnly));
        }
        if (_tmp_5 == null) {
          _tmpMembersOnly = null;
        } else {
          _tmpMembersOnly = _tmp_5 != 0;
        }
        final String _tmpReferencePricePercent;
        if (_stmt.isNull(_columnIndexOfReferencePricePercent)) {
          _tmpReferencePricePercent = null;
        } else {
          _tmpReferencePricePercent = _stmt.getText(_columnIndexOfReferencePricePercent);
        }
        // The constructor takes the first twenty-two column values in this exact order; the other
        // eight fields are filled afterward through setters, so a new column must join one group
        // or the other.
        _result = new SearchProduct(_tmpVariantId,_tmpProductId,_tmpName,_tmpImages,_tmpCurrency,_tmpPrice,_tmpPriceMax,_tmpVariationGroups,_tmpVariants,_tmpListPrice,_tmpSalePrice,_tmpPrivateSalePrice,_tmpReferencePrice,_tmpHbClass,_tmpSpecialFlags,_tmpPrivateSaleDiscounted,_tmpCompareContent,_tmpCompareUnit,_tmpNetContent,_tmpPersonalizationType,_tmpMembersOnly,_tmpReferencePricePercent);
        final String _tmpMainProductGroup;
        if (_stmt.isNull(_columnIndexOfMainProductGroup)) {
          _tmpMainProductGroup = null;
        } else {
          _tmpMainProductGroup = _stmt.getText(_columnIndexOfMainProductGroup);
        }
        _result.setMainProductGroup(_tmpMainProductGroup);
        final String _tmpRProductGroup;
        if (_stmt.isNull(_columnIndexOfRProductGroup)) {
          _tmpRProductGroup = null;
        } else {
          _tmpRProductGroup = _stmt.getText(_columnIndexOfRProductGroup);
        }
        _result.setRProductGroup(_tmpRProductGroup);
        final String _tmpBrand;
        if (_stmt.isNull(_columnIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _stmt.getText(_columnIndexOfBrand);
        }
        _result.setBrand(_tmpBrand);
        final String _tmpPrimaryCategoryId;
        if (_stmt.isNull(_columnIndexOfPrimaryCategoryId)) {
          _tmpPrimaryCategoryId = null;
        } else {
          _tmpPrimaryCategoryId = _stmt.getText(_columnIndexOfPrimaryCategoryId);
        }
        _result.setPrimaryCategoryId(_tmpPrimaryCategoryId);
        final String _tmpStyleNumber;
        if (_stmt.isNull(_columnIndexOfStyleNumber)) {
          _tmpStyleNumber = null;
        } else {
          _tmpStyleNumber = _stmt.getText(_columnIndexOfStyleNumber);
        }
        _result.setStyleNumber(_tmpStyleNumber);
        final ProductLine _tmpProductLine;
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfProductLine)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfProductLine);
        }
        if (_tmp_6 == null) {
          _tmpProductLine = null;
        } else {
          // Only non-null text reaches the enum helper; text that names no ProductLine constant
          // throws here and aborts the read.
          _tmpProductLine = __ProductLine_stringToEnum(_tmp_6);
        }
        _result.setProductLine(_tmpProductLine);
        final app.model.Gender _tmpGender;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfGender);
        }
        // parseLibraryEnum receives null when the column is NULL, so its null handling decides the
        // gender value.
        _tmpGender = __converters.parseLibraryEnum(_tmp_7);
        _result.setGender(_tmpGender);
        final Boolean _tmpIsEssential;
        final Integer _tmp_8;
        if (_stmt.isNull(_columnIndexOfIsEssential)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsEssential));
        }
        if (_tmp_8 == null) {
          _tmpIsEssential = null;
        } else {
          _tmpIsEssential = _tmp_8 != 0;
        }
        // isEssential is set last; after this the object holds all thirty columns.
        _result.setEssential(_tmpIsEssential);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns every refinement row with the given refinementsKey, in the order SQLite steps them; no
   * match or a null key gives an empty list, never null.
   */
  private List<ProductSearchRefinement> queryRefinements(String query, SQLiteConnection
      _connection) {
    final String _sql = "SELECT * FROM ProductSearchRefinement WHERE refinementsKey = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      if (query == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, query);
      }
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfRefinementsKey = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementsKey");
      final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndex(_stmt, "label");
      final int _columnIndexOfValues = SQLiteStatementUtil.getColumnIndex(_stmt, "values");
      final List<ProductSearchRefinement> _result = new ArrayList<ProductSearchRefinement>();
      // Steps until no rows remain, mapping each row to one list entry.
      while (_stmt.step()) {
        final ProductSearchRefinement _item;
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpRefinementsKey;
        if (_stmt.isNull(_columnIndexOfRefinementsKey)) {
          _tmpRefinementsKey = null;
        } else {
          _tmpRefinementsKey = _stmt.getText(_columnIndexOfRefinementsKey);
        }
        final String _tmpLabel;
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfValues)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfValues);
        }
        final List _tmpValues;
        // The values column is turned back into a list by parseProductRefinementValues, which also
        // receives null when the column is NULL.
        _tmpValues = __converters.parseProductRefinementValues(_tmp);
        _item = new ProductSearchRefinement(_tmpType,_tmpRefinementsKey,_tmpLabel,_tmpValues);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns one page of products for a search: positions from `from` inclusive to `to` exclusive,
   * in ascending position order. For example from = 20 and to = 40 yields positions 20 to 39, so
   * at most twenty rows; a position whose variantId has no SearchProduct row is dropped by the
   * inner join, and from >= to yields an empty list.
   */
  private List<SearchProduct> queryPositionedProducts(String refKey, String sort, final int from,
      final int to, SQLiteConnection _connection) {
    // position >= from and position < to make the range half-open, so consecutive pages such as 0
    // to 20 and 20 to 40 neither overlap nor leave a gap.
    final String _sql = "SELECT * FROM SearchProduct INNER JOIN ProductSearchResultPosition ON SearchProduct.variantId = ProductSearchResultPosition.variantId WHERE refinementsKey = ? AND sortingOption = ? AND position >= ? AND position < ? ORDER BY position";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      if (refKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, refKey);
      }
      if (sort == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindText(2, sort);
      }
      // from and to are widened to long for binding; being primitives they are never null.
      _stmt.bindLong(3, (long) from);
      _stmt.bindLong(4, (long) to);
      // Both joined tables have a variantId column, but the ON condition makes the two copies
      // equal on every returned row, so the value read is the same whichever copy the lookup
      // picks.
      final int _columnIndexOfVariantId = SQLiteStatementUtil.getColumnIndex(_stmt, "variantId");
      final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfImages = SQLiteStatementUtil.getColumnIndex(_stmt, "images");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndex(_stmt, "currency");
      final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndex(_stmt, "price");
      final int _columnIndexOfPriceMax = SQLiteStatementUtil.getColumnIndex(_stmt, "priceMax");
      final int _columnIndexOfVariationGroups = SQLiteStatementUtil.getColumnIndex(_stmt, "variationGroups");
      final int _columnIndexOfVariants = SQLiteStatementUtil.getColumnIndex(_stmt, "variants");
      final int _columnIndexOfListPrice = SQLiteStatementUtil.getColumnIndex(_stmt, "listPrice");
      final int _columnIndexOfSalePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "salePrice");
      final int _columnIndexOfPrivateSalePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "privateSalePrice");
      final int _columnIndexOfReferencePrice = SQLiteStatementUtil.getColumnIndex(_stmt, "referencePrice");
      final int _columnIndexOfHbClass = SQLiteStatementUtil.getColumnIndex(_stmt, "hbClass");
      final int _columnIndexOfSpecialFlags = SQLiteStatementUtil.getColumnIndex(_stmt, "specialFlags");
      final int _columnIndexOfPrivateSaleDiscounted = SQLiteStatementUtil.getColumnIndex(_stmt, "privateSaleDiscounted");
      final int _columnIndexOfCompareContent = SQLiteStatementUtil.getColumnIndex(_stmt, "compareContent");
      final int _columnIndexOfCompareUnit = SQLiteStatementUtil.getColumnIndex(_stmt, "compareUnit");
      final int _columnIndexOfNetContent = SQLiteStatementUtil.getColumnIndex(_stmt, "netContent");
      final int _columnIndexOfPersonalizationType = SQLiteStatementUtil.getColumnIndex(_stmt, "personalizationType");
      final int _columnIndexOfMembersOnly = SQLiteStatementUtil.getColumnIndex(_stmt, "membersOnly");
      final int _columnIndexOfReferencePricePercent = SQLiteStatementUtil.getColumnIndex(_stmt, "referencePricePercent");
      final int _columnIndexOfMainProductGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "mainProductGroup");
      final int _columnIndexOfRProductGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "rProductGroup");
      final int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndex(_stmt, "brand");
      final int _columnIndexOfPrimaryCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "primaryCategoryId");
      final int _columnIndexOfStyleNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "styleNumber");
      final int _columnIndexOfProductLine = SQLiteStatementUtil.getColumnIndex(_stmt, "productLine");
      final int _columnIndexOfGender = SQLiteStatementUtil.getColumnIndex(_stmt, "gender");
      final int _columnIndexOfIsEssential = SQLiteStatementUtil.getColumnIndex(_stmt, "isEssential");
      // The list starts empty and stays empty when no position in the range joins a product.
      final List<SearchProduct> _result = new ArrayList<SearchProduct>();
      while (_stmt.step()) {
        final SearchProduct _item;
        final String _tmpVariantId;
        if (_stmt.isNull(_columnIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _stmt.getText(_columnIndexOfVariantId);
        }
        final String _tmpProductId;
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_columnIndexOfProductId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfImages)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfImages);
        }
        final List<String> _tmpImages;
        // Same converter calls and null rules as querySearchProduct; the two mappings are written
        // out separately and must be kept in step.
        _tmpImages = __converters.parseStringList(_tmp);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final double _tmpPrice;
        // As in querySearchProduct, a NULL price reads back as 0.0.
        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
        final Double _tmpPriceMax;
        if (_stmt.isNull(_columnIndexOfPriceMax)) {
          _tmpPriceMax = null;
        } else {
          _tmpPriceMax = _stmt.getDouble(_columnIndexOfPriceMax);
        }
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfVariationGroups)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfVariationGroups);
        }
        final List _tmpVariationGroups;
        _tmpVariationGroups = __converters.parseSearchProductVariationGroups(_tmp_1);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfVariants)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfVariants);
        }
        final List _tmpVariants;
        _tmpVariants = __converters.parseProductVariants(_tmp_2);
        final Double _tmpListPrice;
        if (_stmt.isNull(_columnIndexOfListPrice)) {
          _tmpListPrice = null;
        } else {
          _tmpListPrice = _stmt.getDouble(_columnIndexOfListPrice);
        }
        final Double _tmpSalePrice;
        if (_stmt.isNull(_columnIndexOfSalePrice)) {
          _tmpSalePrice = null;
        } else {
          _tmpSalePrice = _stmt.getDouble(_columnIndexOfSalePrice);
        }
        final Double _tmpPrivateSalePrice;
        if (_stmt.isNull(_columnIndexOfPrivateSalePrice)) {
          _tmpPrivateSalePrice = null;
        } else {
          _tmpPrivateSalePrice = _stmt.getDouble(_columnIndexOfPrivateSalePrice);
        }
        final Double _tmpReferencePrice;
        if (_stmt.isNull(_columnIndexOfReferencePrice)) {
          _tmpReferencePrice = null;
        } else {
          _tmpReferencePrice = _stmt.getDouble(_columnIndexOfReferencePrice);
        }
        final String _tmpHbClass;
        if (_stmt.isNull(_columnIndexOfHbClass)) {
          _tmpHbClass = null;
        } else {
          _tmpHbClass = _stmt.getText(_columnIndexOfHbClass);
        }
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfSpecialFlags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfSpecialFlags);
        }
        final List<String> _tmpSpecialFlags;
        _tmpSpecialFlags = __converters.parseStringList(_tmp_3);
        final Boolean _tmpPrivateSaleDiscounted;
        final Integer _tmp_4;
        if (_stmt.isNull(_columnIndexOfPrivateSaleDiscounted)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPrivateSaleDiscounted));
        }
        if (_tmp_4 == null) {
          _tmpPrivateSaleDiscounted = null;
        } else {
          // Any nonzero stored value becomes true; NULL stays null.
          _tmpPrivateSaleDiscounted = _tmp_4 != 0;
        }
        final Double _tmpCompareContent;
        if (_stmt.isNull(_columnIndexOfCompareContent)) {
          _tmpCompareContent = null;
        } else {
          _tmpCompareContent = _stmt.getDouble(_columnIndexOfCompareContent);
        }
        final String _tmpCompareUnit;
        if (_stmt.isNull(_columnIndexOfCompareUnit)) {
          _tmpCompareUnit = null;
        } else {
          _tmpCompareUnit = _stmt.getText(_columnIndexOfCompareUnit);
        }
        final Double _tmpNetContent;
        if (_stmt.isNull(_columnIndexOfNetContent)) {
          _tmpNetContent = null;
        } else {
          _tmpNetContent = _stmt.getDouble(_columnIndexOfNetContent);
        }
        final String _tmpPersonalizationType;
        if (_stmt.isNull(_columnIndexOfPersonalizationType)) {
          _tmpPersonalizationType = null;
        } else {
          _tmpPersonalizationType = _stmt.getText(_columnIndexOfPersonalizationType);
        }
        final Boolean _tmpMembersOnly;
        final Integer _tmp_5;
        if (_stmt.isNull(_columnIndexOfMembersOnly)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfMembersOnly));
        }
        if (_tmp_5 == null) {
          _tmpMembersOnly = null;
        } else {
          _tmpMembersOnly = _tmp_5 != 0;
        }
        final String _tmpReferencePricePercent;
        if (_stmt.isNull(_columnIndexOfReferencePricePercent)) {
          _tmpReferencePricePercent = null;
        } else {
          _tmpReferencePricePercent = _stmt.getText(_columnIndexOfReferencePricePercent);
        }
        // Built with the same twenty-two constructor arguments as in querySearchProduct, followed
        // by the same eight setters.
        _item = new SearchProduct(_tmpVariantId,_tmpProductId,_tmpName,_tmpImages,_tmpCurrency,_tmpPrice,_tmpPriceMax,_tmpVariationGroups,_tmpVariants,_tmpListPrice,_tmpSalePrice,_tmpPrivateSalePrice,_tmpReferencePrice,_tmpHbClass,_tmpSpecialFlags,_tmpPrivateSaleDiscounted,_tmpCompareContent,_tmpCompareUnit,_tmpNetContent,_tmpPersonalizationType,_tmpMembersOnly,_tmpReferencePricePercent);
        final String _tmpMainProductGroup;
        if (_stmt.isNull(_columnIndexOfMainProductGroup)) {
          _tmpMainProductGroup = null;
        } else {
          _tmpMainProductGroup = _stmt.getText(_columnIndexOfMainProductGroup);
        }
        _item.setMainProductGroup(_tmpMainProductGroup);
        final String _tmpRProductGroup;
        if (_stmt.isNull(_columnIndexOfRProductGroup)) {
          _tmpRProductGroup = null;
        } else {
          _tmpRProductGroup = _stmt.getText(_columnIndexOfRProductGroup);
        }
        _item.setRProductGroup(_tmpRProductGroup);
        final String _tmpBrand;
        if (_stmt.isNull(_columnIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _stmt.getText(_columnIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpPrimaryCategoryId;
        if (_stmt.isNull(_columnIndexOfPrimaryCategoryId)) {
          _tmpPrimaryCategoryId = null;
        } else {
          _tmpPrimaryCategoryId = _stmt.getText(_columnIndexOfPrimaryCategoryId);
        }
        _item.setPrimaryCategoryId(_tmpPrimaryCategoryId);
        final String _tmpStyleNumber;
        if (_stmt.isNull(_columnIndexOfStyleNumber)) {
          _tmpStyleNumber = null;
        } else {
          _tmpStyleNumber = _stmt.getText(_columnIndexOfStyleNumber);
        }
        _item.setStyleNumber(_tmpStyleNumber);
        final ProductLine _tmpProductLine;
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfProductLine)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfProductLine);
        }
        if (_tmp_6 == null) {
          _tmpProductLine = null;
        } else {
          // Unknown product line text throws and ends the whole page read, not just this row.
          _tmpProductLine = __ProductLine_stringToEnum(_tmp_6);
        }
        _item.setProductLine(_tmpProductLine);
        final app.model.Gender _tmpGender;
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfGender);
        }
        _tmpGender = __converters.parseLibraryEnum(_tmp_7);
        _item.setGender(_tmpGender);
        final Boolean _tmpIsEssential;
        final Integer _tmp_8;
        if (_stmt.isNull(_columnIndexOfIsEssential)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsEssential));
        }
        if (_tmp_8 == null) {
          _tmpIsEssential = null;
        } else {
          _tmpIsEssential = _tmp_8 != 0;
        }
        _item.setEssential(_tmpIsEssential);
        // Rows arrive ordered by position, so the list index follows position order starting at
        // the page's first position.
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Each Tx helper runs its adapter on the connection that performBlocking supplies; it returns
   * null only because the lambda passed to performBlocking must return a value.
   */
  private Object insertSearchProductsTx(List<SearchProduct> products,
      SQLiteConnection __connection) {
    // Inserts each product with INSERT OR IGNORE; an empty list writes nothing.
    __insertAdapterOfSearchProduct.insert(__connection, products);
    return null;
  }

  private Object insertRefinementsTx(List<ProductSearchRefinement> refinements,
      SQLiteConnection __connection) {
    // Inserts each refinement with INSERT OR IGNORE.
    __insertAdapterOfProductSearchRefinement.insert(__connection, refinements);
    return null;
  }

  private Object insertResultTx(ProductSearchResult result, SQLiteConnection __connection) {
    // Inserts one result row; a conflicting row is left as stored.
    __insertAdapterOfProductSearchResult.insert(__connection, result);
    return null;
  }

  private Object insertPositionsTx(List<ProductSearchResultPosition> positions,
      SQLiteConnection __connection) {
    // Inserts each position with INSERT OR REPLACE, so conflicting rows are overwritten.
    __insertAdapterOfProductSearchResultPosition.insert(__connection, positions);
    return null;
  }

  private Object insertSortingOptionsTx(List<ProductSearchSortingOption> sortingOptions,
      SQLiteConnection __connection) {
    // Inserts each sorting option with INSERT OR IGNORE.
    __insertAdapterOfProductSearchSortingOption.insert(__connection, sortingOptions);
    return null;
  }

  private Object updateSearchProductsTx(List<SearchProduct> products,
      SQLiteConnection __connection) {
    // handleMultiple runs the UPDATE once per element; elements with no stored variantId match
    // change nothing and are not inserted.
    __updateAdapterOfSearchProduct.handleMultiple(__connection, products);
    return null;
  }

  private Object updateResultTx(ProductSearchResult result, SQLiteConnection __connection) {
    // handle runs the UPDATE for the one result given, matched by its refinementsKey and
    // sortingOption.
    __updateAdapterOfProductSearchResult.handle(__connection, result);
    return null;
  }

  private Object updateSortingOptionsTx(List<ProductSearchSortingOption> sortingOptions,
      SQLiteConnection __connection) {
    // Updates each sorting option matched by id and refinementsKey.
    __updateAdapterOfProductSearchSortingOption.handleMultiple(__connection, sortingOptions);
    return null;
  }

  @Override
  public void clearResults() {
    // Deletes every SearchProduct row. The flags false, true ask for a write inside a transaction,
    // and the call blocks the calling thread until it finishes; position rows stay, but with no
    // products to join, every page reads empty.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM SearchProduct";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows, so the result of step is not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearFilters() {
    // Deletes every ProductSearchRefinement row, for all refinement keys at once.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM ProductSearchRefinement";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearSorting() {
    // Deletes every ProductSearchResult row, so getCachedResult and loadSortingOptions return null
    // for any key afterward.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM ProductSearchResult";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearSearchTerm() {
    // Deletes every ProductSearchSortingOption row, so loadFilters yields empty lists for every
    // key afterward.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM ProductSearchSortingOption";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void saveSearchTerm(final String sterm) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // Deletes only the refinement rows for the given refinementsKey; a null key binds NULL,
      // matches nothing and deletes nothing.
      final String _sql = "DELETE FROM ProductSearchRefinement WHERE refinementsKey = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (sterm == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, sterm);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void loadProducts(final String refKey, final String sort, final int from, final int to) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // Deletes position rows for one key and sort in the half-open range from to to; for example
      // from = 0 and to = 20 removes positions 0 to 19. SearchProduct rows are kept, and a null
      // key or sort deletes nothing.
      final String _sql = "DELETE FROM ProductSearchResultPosition WHERE refinementsKey = ? AND sortingOption = ? AND position >= ? AND position < ? ";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (refKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, refKey);
        }
        if (sort == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, sort);
        }
        _stmt.bindLong(3, (long) from);
        _stmt.bindLong(4, (long) to);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeSearchTerm(final String refKey) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // Deletes the sorting option rows for the given refinementsKey; other keys are left
      // untouched.
      final String _sql = "DELETE FROM ProductSearchSortingOption WHERE refinementsKey = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (refKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, refKey);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData loadSuggestions(final String prefix) {
    // Wraps querySearchProduct in LiveData that re-runs whenever SearchProduct changes. The
    // argument is bound with `=`, so it must be a full variantId, not a prefix pattern, and the
    // emitted value is null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SearchProduct"}, false, (__connection) -> {
      return querySearchProduct(prefix, __connection);
    });
  }

  @Override
  public LiveData loadHistory(final String prefix) {
    // LiveData over queryRefinements, refreshed on any change to ProductSearchRefinement; it
    // matches refinementsKey exactly and emits an empty list when nothing matches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProductSearchRefinement"}, false, (__connection) -> {
      return queryRefinements(prefix, __connection);
    });
  }

  @Override
  public LiveData searchProducts(final String refKey, final String sort, final int from,
      final int to) {
    // Both tables are listed because the join reads both: a change to products or to positions
    // refreshes the page. refKey, sort, from and to are captured now, so another page or sort
    // needs a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SearchProduct","ProductSearchResultPosition"}, false, (__connection) -> {
      return queryPositionedProducts(refKey, sort, from, to, __connection);
    });
  }

  @Override
  public ProductSearchResult getCachedResult(final String refKey, final String sort) {
    // Runs once and blocks; the flags true, false ask for a read-only connection with no
    // transaction. The cast is needed because performBlocking returns a generic value, and null
    // comes back when no row matches or either key is null.
    return (ProductSearchResult) DBUtil.performBlocking(__db, true, false, (__connection) -> {
      final String _sql = "SELECT * FROM ProductSearchResult WHERE refinementsKey = ? AND sortingOption = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (refKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, refKey);
        }
        if (sort == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, sort);
        }
        final int _columnIndexOfRefinementsKey = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementsKey");
        final int _columnIndexOfSortingOption = SQLiteStatementUtil.getColumnIndex(_stmt, "sortingOption");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndex(_stmt, "total");
        final ProductSearchResult _result;
        if (_stmt.step()) {
          final String _tmpRefinementsKey;
          if (_stmt.isNull(_columnIndexOfRefinementsKey)) {
            _tmpRefinementsKey = null;
          } else {
            _tmpRefinementsKey = _stmt.getText(_columnIndexOfRefinementsKey);
          }
          final String _tmpSortingOption;
          if (_stmt.isNull(_columnIndexOfSortingOption)) {
            _tmpSortingOption = null;
          } else {
            _tmpSortingOption = _stmt.getText(_columnIndexOfSortingOption);
          }
          final int _tmpTotal;
          // total is read as a long and narrowed to int, so a stored value outside int range would
          // keep only its low 32 bits.
          _tmpTotal = (int) (_stmt.getLong(_columnIndexOfTotal));
          _result = new ProductSearchResult(_tmpRefinementsKey,_tmpSortingOption,_tmpTotal);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData loadSortingOptions(final String refKey, final String sort) {
    // Same SELECT as getCachedResult, but delivered as LiveData that re-runs whenever
    // ProductSearchResult changes; the SQL text is built once here while a new statement is
    // prepared on each run.
    final String _sql = "SELECT * FROM ProductSearchResult WHERE refinementsKey = ? AND sortingOption = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProductSearchResult"}, false, (__connection) -> {
      // A fresh statement per run, closed in the finally block, so no statement outlives a single
      // query run.
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (refKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, refKey);
        }
        if (sort == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, sort);
        }
        final int _columnIndexOfRefinementsKey = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementsKey");
        final int _columnIndexOfSortingOption = SQLiteStatementUtil.getColumnIndex(_stmt, "sortingOption");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndex(_stmt, "total");
        final ProductSearchResult _result;
        // Only the first matching row is mapped; no match emits null.
        if (_stmt.step()) {
          final String _tmpRefinementsKey;
          if (_stmt.isNull(_columnIndexOfRefinementsKey)) {
            _tmpRefinementsKey = null;
          } else {
            _tmpRefinementsKey = _stmt.getText(_columnIndexOfRefinementsKey);
          }
          final String _tmpSortingOption;
          if (_stmt.isNull(_columnIndexOfSortingOption)) {
            _tmpSortingOption = null;
          } else {
            _tmpSortingOption = _stmt.getText(_columnIndexOfSortingOption);
          }
          final int _tmpTotal;
          _tmpTotal = (int) (_stmt.getLong(_columnIndexOfTotal));
          _result = new ProductSearchResult(_tmpRefinementsKey,_tmpSortingOption,_tmpTotal);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData loadFilters(final String refKey) {
    // LiveData listing every ProductSearchSortingOption row for one refinementsKey, re-run on any
    // change to that table; a null key emits an empty list.
    final String _sql = "SELECT * FROM ProductSearchSortingOption WHERE refinementsKey = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProductSearchSortingOption"}, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        if (refKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, refKey);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfRefinementsKey = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementsKey");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndex(_stmt, "label");
        final List<ProductSearchSortingOption> _result = new ArrayList<ProductSearchSortingOption>();
        // Each row becomes one entry; the list is empty, not null, when nothing matches.
        while (_stmt.step()) {
          final ProductSearchSortingOption _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpRefinementsKey;
          if (_stmt.isNull(_columnIndexOfRefinementsKey)) {
            _tmpRefinementsKey = null;
          } else {
            _tmpRefinementsKey = _stmt.getText(_columnIndexOfRefinementsKey);
          }
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item = new ProductSearchSortingOption(_tmpId,_tmpRefinementsKey,_tmpLabel);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  protected void updateProductList(final List<SearchProduct> products) {
    // Inserts products in one write transaction with INSERT OR IGNORE, so products already stored
    // keep their old values; applyProductList is the path that overwrites them.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return insertSearchProductsTx(products, __connection);
    });
  }

  @Override
  public void showProducts(final List<ProductSearchRefinement> items) {
    // Inserts the given refinements in one write transaction; conflicting rows keep their stored
    // values.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return insertRefinementsTx(items, __connection);
    });
  }

  @Override
  protected void updateSearchResult(final ProductSearchResult result) {
    // Inserts one result row; if a conflicting row exists its total is not changed, which
    // applySearchResult does instead.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return insertResultTx(result, __connection);
    });
  }

  @Override
  public void showSortingOptions(final List<ProductSearchResultPosition> positions) {
    // Writes position rows with INSERT OR REPLACE in one transaction, so rows for positions
    // already stored are replaced.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return insertPositionsTx(positions, __connection);
    });
  }

  @Override
  protected void updateSortingOptions(final List<ProductSearchSortingOption> options) {
    // Inserts sorting options with INSERT OR IGNORE; stored conflicting rows keep their labels.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return insertSortingOptionsTx(options, __connection);
    });
  }

  @Override
  protected void applyProductList(final List<SearchProduct> products) {
    // Overwrites stored products matched by variantId in one transaction; products not yet stored
    // are not added, so they need updateProductList first.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return updateSearchProductsTx(products, __connection);
    });
  }

  @Override
  protected void applySearchResult(final ProductSearchResult result) {
    // Rewrites the total of the stored result with the same refinementsKey and sortingOption; if
    // none is stored, nothing is written.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return updateResultTx(result, __connection);
    });
  }

  @Override
  protected void applySortingOptions(final List<ProductSearchSortingOption> options) {
    // Rewrites the labels of stored sorting options matched by id and refinementsKey; unmatched
    // options are not added.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      return updateSortingOptionsTx(options, __connection);
    });
  }
}
