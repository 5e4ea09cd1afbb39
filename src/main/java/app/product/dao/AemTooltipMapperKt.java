/*
 * Stores and reads a product catalogue in SQLite through Room: products, their colour variants,
 * per-variant sizes, search-product rows and a separate flag table. Writes go through prebuilt
 * INSERT OR IGNORE and UPDATE OR IGNORE adapters, each run as a blocking writable transaction, and
 * the delete methods each clear one whole table. Reads build a Product tree in stages: a product
 * query collects product ids, loadVariants fetches their variants, loadSizeVariants and
 * loadSearchProducts fill each variant's children, and only then are the product rows decoded.
 * LiveData readers list every table they touch so the tree recomputes on change, and all
 * non-primitive values pass through one shared DatabaseConverters instance.
 */
package app.product.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.Gender;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.shop.product.Availability;
import com.brisadex.repositories.repository.shop.product.Product;
import com.brisadex.repositories.repository.shop.product.ProductBrand;
import com.brisadex.repositories.repository.shop.product.ProductColor;
import com.brisadex.repositories.repository.shop.product.ProductImage;
import com.brisadex.repositories.repository.shop.product.ProductLine;
import com.brisadex.repositories.repository.shop.product.ProductSize;
import com.brisadex.repositories.repository.shop.product.ProductTable;
import com.brisadex.repositories.repository.shop.product.ProductVariant;
import com.brisadex.repositories.repository.shop.product.ProductVariantSize;
import com.brisadex.repositories.repository.shop.product.ProductVariantTable;
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration;
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Implements the abstract persistence hooks of ProductFilterBase against a RoomDatabase. Each
 * overridden method either runs a blocking statement on a connection obtained from the database or
 * returns LiveData whose query reruns when its tables change. Apart from the adapters and
 * converters created at construction, instances hold no state of their own.
 */
public final class AemTooltipMapperKt extends ProductFilterBase {
  /**
   * Supplies connections for the blocking writes and the invalidation tracker that drives every
   * LiveData returned here.
   */
  private final RoomDatabase database;

  /**
   * Insert adapters, one per table; each pairs an INSERT OR IGNORE statement with a bind method
   * that maps one entity onto numbered placeholders. Because of OR IGNORE, an entity whose key
   * already exists is skipped without error, so these adapters never overwrite a stored row.
   */
  private final EntityInsertAdapter<ProductTable> productInsertAdapter;

  private final EntityInsertAdapter<ProductVariantTable> variantInsertAdapter;

  private final EntityInsertAdapter<ProductVariantSize> sizeVariantInsertAdapter;

  private final EntityInsertAdapter<ProductFlagConfiguration> flagInsertAdapter;

  /**
   * Update adapters, one per table; each issues UPDATE OR IGNORE keyed on the table's identifying
   * column. An entity with no matching row changes nothing, and a row whose new values break a
   * constraint is left as it was.
   */
  private final EntityDeleteOrUpdateAdapter<ProductTable> productUpdateAdapter;

  private final EntityDeleteOrUpdateAdapter<ProductVariantTable> variantUpdateAdapter;

  private final EntityDeleteOrUpdateAdapter<ProductVariantSize> sizeVariantUpdateAdapter;

  private final EntityDeleteOrUpdateAdapter<ProductFlagConfiguration> flagUpdateAdapter;

  /**
   * One converter instance shared by every bind and every read below. It turns lists, maps, brand,
   * inventory and gender into text for storage and parses that text back. Writes and reads call
   * differently named converter methods, so a column's write form and read form must stay in step
   * inside that class.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Builds all eight adapters up front; only SQL text and bind logic are defined here, and
   * statements are prepared later on whichever connection is passed to insert or handleMultiple.
   * The anonymous adapters use this instance's converters and enum helper, and the converters
   * field initialiser has already run before this body starts.
   */
  public AemTooltipMapperKt(final RoomDatabase __db) {
    this.database = __db;
    // Product insert: binds 31 columns in the exact order of the column list in createQuery, so
    // adding or moving a column means changing both that list and every index in bind.
    this.productInsertAdapter = new EntityInsertAdapter<ProductTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirty-one column names and thirty-one placeholders; position n in the column list
        // receives whatever bind writes to index n.
        return "INSERT OR IGNORE INTO `Product` (`productId`,`brand`,`title`,`shortDescription`,`longDescription`,`mainProductGroup`,`rProductGroup`,`styleNumber`,`styleName`,`materialCodes`,`careInstructions`,`currency`,`price`,`priceMax`,`pricePerUnit`,`pricePerUnitMax`,`prices`,`inventory`,`modelFitInfo`,`hbClass`,`compareContent`,`netContent`,`compareUnit`,`primaryCategoryId`,`personalizationType`,`gender`,`productLine`,`referencePricePercent`,`membersOnly`,`isEssential`,`materialComposition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductTable entity) {
        // Nullable text columns all follow one pattern: a null getter result becomes SQL NULL,
        // anything else is bound as text. Indexes are 1-based, so productId is index 1.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
        // Brand is stored in the converter's text form; if the converter returns null the column
        // gets NULL rather than a literal string.
        final String _tmp = converters.productBrandString(entity.getBrand());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getShortDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getShortDescription());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLongDescription());
        }
        if (entity.getMainProductGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMainProductGroup());
        }
        if (entity.getRProductGroup() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getRProductGroup());
        }
        if (entity.getStyleNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStyleNumber());
        }
        if (entity.getStyleName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStyleName());
        }
        // Material codes, care instructions and model fit info all go through the same
        // list-to-text converter, while the read side uses three separate parsers
        // (parseMaterialCodes, parseCareInstructions, parseModelFitInfos) that must accept that
        // text.
        final String _tmp_1 = converters.listToJsonVariant1(entity.getMaterialCodes());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = converters.listToJsonVariant1(entity.getCareInstructions());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCurrency());
        }
        // price and pricePerUnit are primitives, so they are always bound and never NULL. The max
        // counterparts are boxed and may be NULL, for example a product with a single price can
        // store priceMax as NULL.
        statement.bindDouble(13, entity.getPrice());
        if (entity.getPriceMax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getPriceMax());
        }
        statement.bindDouble(15, entity.getPricePerUnit());
        if (entity.getPricePerUnitMax() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getPricePerUnitMax());
        }
        // The prices map and the inventory object are serialised into text columns and rebuilt on
        // read by parsePrices and parseAvailability.
        final String _tmp_3 = converters.mapToJsonPublic(entity.getPrices());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        final String _tmp_4 = converters.toJsonAvailability(entity.getInventory());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_4);
        }
        final String _tmp_5 = converters.listToJsonVariant1(entity.getModelFitInfo());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        if (entity.getHbClass() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getHbClass());
        }
        if (entity.getCompareContent() == null) {
          statement.bindNull(21);
        } else {
          // Boxed integers are widened to long for binding; reads narrow the stored long back with
          // an int cast, which restores the value because it came from an int.
          statement.bindLong(21, (long) (entity.getCompareContent()));
        }
        if (entity.getNetContent() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, (long) (entity.getNetContent()));
        }
        if (entity.getCompareUnit() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCompareUnit());
        }
        if (entity.getPrimaryCategoryId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getPrimaryCategoryId());
        }
        if (entity.getPersonalizationType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getPersonalizationType());
        }
        // Gender is written through primitiveToString and read back through parseLibraryEnum.
        final String _tmp_6 = converters.primitiveToString(entity.getGender());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_6);
        }
        // productLine is stored as the enum constant's name, e.g. ProductLine.Black becomes the
        // text Black. A null line becomes NULL and never reaches the helper, which takes a
        // non-null argument.
        if (entity.getProductLine() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, __ProductLine_enumToString(entity.getProductLine()));
        }
        if (entity.getReferencePricePercent() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getReferencePricePercent());
        }
        // Nullable Boolean columns are stored as tri-state integers: null becomes NULL, true
        // becomes 1 and false becomes 0; reads turn any non-zero value back into true.
        final Integer _tmp_7 = entity.getMembersOnly() == null ? null : (entity.getMembersOnly() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, (long) (_tmp_7));
        }
        // Same tri-state encoding for isEssential; a missing value stays NULL rather than
        // defaulting to false.
        final Integer _tmp_8 = entity.isEssential() == null ? null : (entity.isEssential() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, (long) (_tmp_8));
        }
        // The material composition String array is converted to one text value;
        // parseMaterialComposition reverses it on read.
        final String _tmp_9 = converters.toJsonStringArray(entity.getMaterialComposition());
        if (_tmp_9 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_9);
        }
      }
    };
    // Variant insert: fourteen columns, with the swatch image and the colour flattened into five
    // plain columns instead of separate rows.
    this.variantInsertAdapter = new EntityInsertAdapter<ProductVariantTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ProductVariant` (`variantId`,`productId`,`images`,`price`,`isFromPrice`,`specialFlags`,`privateSaleDiscounted`,`membersOnly`,`recommendations`,`swatchurl`,`swatchsize`,`swatchbrand`,`colorname`,`colorvalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductVariantTable entity) {
        if (entity.getVariantId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getVariantId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductId());
        }
        // The image list is stored as one text column; on read parseImages turns it into
        // ProductImage objects.
        final String _tmp = converters.listToJsonVariant1(entity.getImages());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        // Variant price is a boxed Double, so unlike the product price it can be NULL.
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getPrice());
        }
        // isFromPrice is a primitive boolean and is always written as 1 or 0, never NULL; the read
        // side relies on that by reading this column without a null check.
        final int _tmp_1 = entity.isFromPrice() ? 1 : 0;
        statement.bindLong(5, (long) (_tmp_1));
        final String _tmp_2 = converters.listToJsonVariant1(entity.getSpecialFlags());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final Integer _tmp_3 = entity.getPrivateSaleDiscounted() == null ? null : (entity.getPrivateSaleDiscounted() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, (long) (_tmp_3));
        }
        final Integer _tmp_4 = entity.getMembersOnly() == null ? null : (entity.getMembersOnly() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, (long) (_tmp_4));
        }
        // Recommendations share the list-to-text converter; parseRecommendations rebuilds them on
        // read.
        final String _tmp_5 = converters.listToJsonVariant1(entity.getRecommendations());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_5);
        }
        // Swatch fields are flattened into swatchurl, swatchsize and swatchbrand. The swatch
        // object is dereferenced directly, so every variant passed in must carry a non-null
        // swatch, although each of its three fields may be null.
        final ProductImage _tmp_6 = entity.getSwatch();
        if (_tmp_6.getUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_6.getUrl());
        }
        if (_tmp_6.getSize() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_6.getSize());
        }
        if (_tmp_6.getBrand() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_6.getBrand());
        }
        // Colour is flattened the same way into colorname and colorvalue, with the same
        // requirement that the ProductColor object itself be non-null.
        final ProductColor _tmp_7 = entity.getColor();
        if (_tmp_7.getName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_7.getName());
        }
        if (_tmp_7.getValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_7.getValue());
        }
      }
    };
    // Size insert: six columns, with the embedded ProductSize split into sizename and sizevalue;
    // each row links to its variant through variantId.
    this.sizeVariantInsertAdapter = new EntityInsertAdapter<ProductVariantSize>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ProductSizeVariant` (`sizeId`,`variantId`,`price`,`orderable`,`sizename`,`sizevalue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductVariantSize entity) {
        if (entity.getSizeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSizeId());
        }
        if (entity.getVariantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVariantId());
        }
        // Size price is primitive and always bound; orderable is a nullable tri-state stored as
        // NULL, 1 or 0.
        statement.bindDouble(3, entity.getPrice());
        final Integer _tmp = entity.getOrderable() == null ? null : (entity.getOrderable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, (long) (_tmp));
        }
        // The ProductSize object must be non-null because its getters are called without a check.
        final ProductSize _tmp_1 = entity.getSize();
        if (_tmp_1.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1.getName());
        }
        if (_tmp_1.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1.getValue());
        }
      }
    };
    // Flag insert: name, colour and display name. Colour is a primitive int and therefore always
    // bound.
    this.flagInsertAdapter = new EntityInsertAdapter<ProductFlagConfiguration>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ProductFlag` (`name`,`color`,`displayName`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductFlagConfiguration entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, (long) (entity.getColor()));
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDisplayName());
        }
      }
    };
    // Product update: the SET list repeats all 31 insert columns in the same order, and a 32nd
    // placeholder carries productId for the WHERE clause.
    this.productUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Since productId is both set and matched with the same value, an update can never move a
        // row to another id; an entity whose productId is not in the table changes nothing.
        return "UPDATE OR IGNORE `Product` SET `productId` = ?,`brand` = ?,`title` = ?,`shortDescription` = ?,`longDescription` = ?,`mainProductGroup` = ?,`rProductGroup` = ?,`styleNumber` = ?,`styleName` = ?,`materialCodes` = ?,`careInstructions` = ?,`currency` = ?,`price` = ?,`priceMax` = ?,`pricePerUnit` = ?,`pricePerUnitMax` = ?,`prices` = ?,`inventory` = ?,`modelFitInfo` = ?,`hbClass` = ?,`compareContent` = ?,`netContent` = ?,`compareUnit` = ?,`primaryCategoryId` = ?,`personalizationType` = ?,`gender` = ?,`productLine` = ?,`referencePricePercent` = ?,`membersOnly` = ?,`isEssential` = ?,`materialComposition` = ? WHERE `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductTable entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductId());
        }
        final String _tmp = converters.productBrandString(entity.getBrand());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getShortDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getShortDescription());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLongDescription());
        }
        if (entity.getMainProductGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMainProductGroup());
        }
        if (entity.getRProductGroup() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getRProductGroup());
        }
        if (entity.getStyleNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getStyleNumber());
        }
        if (entity.getStyleName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStyleName());
        }
        final String _tmp_1 = converters.listToJsonVariant1(entity.getMaterialCodes());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        final String _tmp_2 = converters.listToJsonVariant1(entity.getCareInstructions());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCurrency());
        }
        statement.bindDouble(13, entity.getPrice());
        if (entity.getPriceMax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getPriceMax());
        }
        statement.bindDouble(15, entity.getPricePerUnit());
        if (entity.getPricePerUnitMax() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getPricePerUnitMax());
        }
        final String _tmp_3 = converters.mapToJsonPublic(entity.getPrices());
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_3);
        }
        final String _tmp_4 = converters.toJsonAvailability(entity.getInventory());
        if (_tmp_4 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_4);
        }
        final String _tmp_5 = converters.listToJsonVariant1(entity.getModelFitInfo());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        if (entity.getHbClass() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getHbClass());
        }
        if (entity.getCompareContent() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, (long) (entity.getCompareContent()));
        }
        if (entity.getNetContent() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, (long) (entity.getNetContent()));
        }
        if (entity.getCompareUnit() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getCompareUnit());
        }
        if (entity.getPrimaryCategoryId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getPrimaryCategoryId());
        }
        if (entity.getPersonalizationType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getPersonalizationType());
        }
        final String _tmp_6 = converters.primitiveToString(entity.getGender());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_6);
        }
        if (entity.getProductLine() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, __ProductLine_enumToString(entity.getProductLine()));
        }
        if (entity.getReferencePricePercent() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getReferencePricePercent());
        }
        final Integer _tmp_7 = entity.getMembersOnly() == null ? null : (entity.getMembersOnly() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, (long) (_tmp_7));
        }
        final Integer _tmp_8 = entity.isEssential() == null ? null : (entity.isEssential() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, (long) (_tmp_8));
        }
        final String _tmp_9 = converters.toJsonStringArray(entity.getMaterialComposition());
        if (_tmp_9 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_9);
        }
        // Binds the WHERE key from the same getter as index 1. If productId is null, productId =
        // NULL is never true in SQL, so a null-id entity updates no row.
        if (entity.getProductId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getProductId());
        }
      }
    };
    // Variant update: fourteen SET columns plus the variantId key at placeholder 15, with the same
    // flattening and the same non-null swatch and colour requirements as the insert.
    this.variantUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductVariantTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `ProductVariant` SET `variantId` = ?,`productId` = ?,`images` = ?,`price` = ?,`isFromPrice` = ?,`specialFlags` = ?,`privateSaleDiscounted` = ?,`membersOnly` = ?,`recommendations` = ?,`swatchurl` = ?,`swatchsize` = ?,`swatchbrand` = ?,`colorname` = ?,`colorvalue` = ? WHERE `variantId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductVariantTable entity) {
        if (entity.getVariantId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getVariantId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductId());
        }
        final String _tmp = converters.listToJsonVariant1(entity.getImages());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getPrice());
        }
        final int _tmp_1 = entity.isFromPrice() ? 1 : 0;
        statement.bindLong(5, (long) (_tmp_1));
        final String _tmp_2 = converters.listToJsonVariant1(entity.getSpecialFlags());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final Integer _tmp_3 = entity.getPrivateSaleDiscounted() == null ? null : (entity.getPrivateSaleDiscounted() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, (long) (_tmp_3));
        }
        final Integer _tmp_4 = entity.getMembersOnly() == null ? null : (entity.getMembersOnly() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, (long) (_tmp_4));
        }
        final String _tmp_5 = converters.listToJsonVariant1(entity.getRecommendations());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_5);
        }
        final ProductImage _tmp_6 = entity.getSwatch();
        if (_tmp_6.getUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_6.getUrl());
        }
        if (_tmp_6.getSize() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_6.getSize());
        }
        if (_tmp_6.getBrand() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_6.getBrand());
        }
        final ProductColor _tmp_7 = entity.getColor();
        if (_tmp_7.getName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_7.getName());
        }
        if (_tmp_7.getValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_7.getValue());
        }
        // WHERE key; a null variantId matches no row for the same reason as in the product update.
        if (entity.getVariantId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getVariantId());
        }
      }
    };
    // Size update: six SET columns plus sizeId as the WHERE key at placeholder 7.
    this.sizeVariantUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductVariantSize>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `ProductSizeVariant` SET `sizeId` = ?,`variantId` = ?,`price` = ?,`orderable` = ?,`sizename` = ?,`sizevalue` = ? WHERE `sizeId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductVariantSize entity) {
        if (entity.getSizeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSizeId());
        }
        if (entity.getVariantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVariantId());
        }
        statement.bindDouble(3, entity.getPrice());
        final Integer _tmp = entity.getOrderable() == null ? null : (entity.getOrderable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, (long) (_tmp));
        }
        final ProductSize _tmp_1 = entity.getSize();
        if (_tmp_1.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1.getName());
        }
        if (_tmp_1.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1.getValue());
        }
        // Rebinds sizeId for the WHERE clause, so the matched row is the one with the entity's own
        // size id.
        if (entity.getSizeId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSizeId());
        }
      }
    };
    // Flag update keyed on name; placeholders 1 and 4 both receive the name, so a flag's name
    // cannot be changed through this adapter.
    this.flagUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductFlagConfiguration>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `ProductFlag` SET `name` = ?,`color` = ?,`displayName` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductFlagConfiguration entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        // Colour is a primitive and is always written, so an update always overwrites the stored
        // colour.
        statement.bindLong(2, (long) (entity.getColor()));
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDisplayName());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
      }
    };
  }

  /**
   * Maps each listed constant to its exact name, which is the text the productLine column holds. A
   * constant missing from the switch reaches default and throws IllegalArgumentException, so a new
   * enum constant needs a case here and in the reverse helper before such a product can be written
   * or read.
   */
  private String __ProductLine_enumToString(@NonNull final ProductLine _value) {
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
   * Reverse of the helper above, used when reading Product and SearchProduct rows. Matching is
   * exact and case-sensitive: Black maps to ProductLine.Black, but black throws
   * IllegalArgumentException, which aborts the whole read that hit the row.
   */
  private ProductLine __ProductLine_stringToEnum(@NonNull final String _value) {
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

  /**
   * Fills a map of variantId to empty list with every ProductSizeVariant row for those ids. The
   * caller must create one list per key beforehand; rows are appended to those lists in place and
   * nothing is returned, so the caller reads results from the lists it already holds.
   */
  private void loadSizeVariants(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<ProductVariantSize>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no variants to look up, so no query is issued and no IN list
    // without placeholders is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // recursiveFetchArrayMap splits the map into sub-maps and calls this method again on each,
      // so every query stays within 999 bound parameters. With the collection flag set, the
      // sub-maps hold the caller's own list objects, so rows land in the original lists; the
      // return skips the single-query path below.
      RelationUtil.recursiveFetchArrayMap(_map, true, __fun__connection -> {
        loadSizeVariants(_connection, __fun__connection);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds SELECT ... WHERE variantId IN (?,?,...) with one placeholder per key; three keys give
    // IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `sizeId`,`variantId`,`price`,`orderable`,`sizename`,`sizevalue` FROM `ProductSizeVariant` WHERE `variantId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order; order does not matter because rows are matched
    // back to lists by their variantId value, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // Finds the key column by name; if it is absent from the result the method returns leaving
      // every list empty, and the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "variantId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns are read by fixed position, matching the SELECT list above, so
      // reordering that list requires changing these constants.
      final int _cursorIndexOfSizeId = 0;
      final int _cursorIndexOfVariantId = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfOrderable = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfValue = 5;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A row is attached only when its key is non-null and present in the map; a row for an id
        // that was not requested is dropped.
        if (_tmpKey != null) {
          final ArrayList<ProductVariantSize> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpSizeId;
            if (_stmt.isNull(_cursorIndexOfSizeId)) {
              _tmpSizeId = null;
            } else {
              _tmpSizeId = _stmt.getText(_cursorIndexOfSizeId);
            }
            final String _tmpVariantId;
            if (_stmt.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _stmt.getText(_cursorIndexOfVariantId);
            }
            final double _tmpPrice;
            // price is read without a null check; SQLite yields 0.0 for NULL, so a missing price
            // becomes 0.0 here.
            _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
            final Integer _tmpOrderable;
            if (_stmt.isNull(_cursorIndexOfOrderable)) {
              _tmpOrderable = null;
            } else {
              _tmpOrderable = (int) (_stmt.getLong(_cursorIndexOfOrderable));
            }
            final Boolean _tmpOrderable_1;
            // Turns the stored integer back into a nullable Boolean: NULL stays null, 0 becomes
            // false and any other value, for example 2, becomes true.
            if (_tmpOrderable == null) {
              _tmpOrderable_1 = null;
            } else {
              _tmpOrderable_1 = _tmpOrderable != 0;
            }
            final String _tmpName;
            if (_stmt.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_stmt.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _stmt.getText(_cursorIndexOfValue);
            }
            // Rebuilds the embedded ProductSize from sizename and sizevalue before creating the
            // entity that wraps it.
            final ProductSize _tmpSize = new ProductSize(_tmpName,_tmpValue);
            _tmpRelation.add(new ProductVariantSize(_tmpSizeId,_tmpVariantId,_tmpPrice,_tmpSize,_tmpOrderable_1));
          }
        }
      }
    } finally {
      // Closes the prepared statement on every path, including the early return and any exception
      // thrown while decoding.
      _stmt.close();
    }
  }

  /**
   * Fills a map of productId to empty list with ProductVariant rows, each given its sizes and
   * search products before it is added. Uses two passes over one statement: the first collects
   * variant ids, then both child loaders run, then the second pass builds variants so the lists
   * attached to them are already filled.
   */
  private void loadVariants(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<ProductVariant>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, __fun__connection -> {
        loadVariants(_connection, __fun__connection);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Fourteen columns in fixed order: positions 0 to 8 have named constants below, and positions
    // 9 to 13 (swatch and colour parts) are read by literal index, so both depend on this order.
    _stringBuilder.append("SELECT `variantId`,`productId`,`images`,`price`,`isFromPrice`,`specialFlags`,`privateSaleDiscounted`,`membersOnly`,`recommendations`,`swatchurl`,`swatchsize`,`swatchbrand`,`colorname`,`colorvalue` FROM `ProductVariant` WHERE `productId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // The map is keyed by productId, so this column, not variantId, routes each variant to its
      // product's list.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariantId = 0;
      final int _cursorIndexOfProductId = 1;
      final int _cursorIndexOfImages = 2;
      final int _cursorIndexOfPrice = 3;
      final int _cursorIndexOfIsFromPrice = 4;
      final int _cursorIndexOfSpecialFlags = 5;
      final int _cursorIndexOfPrivateSaleDiscounted = 6;
      final int _cursorIndexOfMembersOnly = 7;
      final int _cursorIndexOfRecommendations = 8;
      // Two child maps keyed by variantId, one for sizes and one for search products; each
      // receives one empty list per distinct variant id during the first pass.
      final ArrayMap<String, ArrayList<ProductVariantSize>> _collectionSizes = new ArrayMap<String, ArrayList<ProductVariantSize>>();
      final ArrayMap<String, ArrayList<SearchProduct>> _collectionSearchProducts = new ArrayMap<String, ArrayList<SearchProduct>>();
      // First pass: collects keys only, and containsKey ensures at most one list per variant id
      // even if an id appears in several rows.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfVariantId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfVariantId);
        }
        if (_tmpKey != null) {
          if (!_collectionSizes.containsKey(_tmpKey)) {
            _collectionSizes.put(_tmpKey, new ArrayList<ProductVariantSize>());
          }
        }
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfVariantId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfVariantId);
        }
        if (_tmpKey_1 != null) {
          if (!_collectionSearchProducts.containsKey(_tmpKey_1)) {
            _collectionSearchProducts.put(_tmpKey_1, new ArrayList<SearchProduct>());
          }
        }
      }
      // Rewinds the statement so the next step starts again from the first row; SQLite keeps the
      // bindings across a reset, so the same rows come back. The child loads run between the
      // passes so their lists are full when the variants are built.
      _stmt.reset();
      loadSizeVariants(_connection, _collectionSizes);
      // Search products are requested with variant ids as keys, while loadSearchProducts matches
      // on the SearchProduct productId column; a search product is attached to a variant when its
      // productId equals that variant's variantId.
      loadSearchProducts(_connection, _collectionSearchProducts);
      // Second pass: builds one variant per row and adds it to its product's list; a row whose
      // productId is not a key in the caller's map is skipped.
      while (_stmt.step()) {
        final String _tmpKey_2;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_2 != null) {
          final ArrayList<ProductVariant> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            final String _tmpVariantId;
            if (_stmt.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _stmt.getText(_cursorIndexOfVariantId);
            }
            final String _tmpProductId;
            if (_stmt.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
            }
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImages);
            }
            final List<ProductImage> _tmpImages;
            // Image text is parsed into ProductImage objects; the column was written through
            // listToJsonVariant1 by the variant adapters.
            _tmpImages = converters.parseImages(_tmp);
            final Double _tmpPrice;
            if (_stmt.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
            }
            final boolean _tmpIsFromPrice;
            final int _tmp_1;
            // isFromPrice is read without a null check because every write path binds 0 or 1; a
            // NULL would read as 0 and thus as false.
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsFromPrice));
            _tmpIsFromPrice = _tmp_1 != 0;
            final String _tmp_2;
            if (_stmt.isNull(_cursorIndexOfSpecialFlags)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfSpecialFlags);
            }
            final List<String> _tmpSpecialFlags;
            _tmpSpecialFlags = converters.parseStringList(_tmp_2);
            final Integer _tmp_3;
            if (_stmt.isNull(_cursorIndexOfPrivateSaleDiscounted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPrivateSaleDiscounted));
            }
            final Boolean _tmpPrivateSaleDiscounted;
            if (_tmp_3 == null) {
              _tmpPrivateSaleDiscounted = null;
            } else {
              _tmpPrivateSaleDiscounted = _tmp_3 != 0;
            }
            final Integer _tmp_4;
            if (_stmt.isNull(_cursorIndexOfMembersOnly)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfMembersOnly));
            }
            final Boolean _tmpMembersOnly;
            if (_tmp_4 == null) {
              _tmpMembersOnly = null;
            } else {
              _tmpMembersOnly = _tmp_4 != 0;
            }
            final String _tmp_5;
            if (_stmt.isNull(_cursorIndexOfRecommendations)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getText(_cursorIndexOfRecommendations);
            }
            final List<com.brisadex.repositories.repository.shop.product.Recommendation> _tmpRecommendations;
            // Recommendations are rebuilt from their text column by parseRecommendations.
            _tmpRecommendations = converters.parseRecommendations(_tmp_5);
            final String _tmpUrl;
            // Literal indices 9 to 11 are swatchurl, swatchsize and swatchbrand in the SELECT
            // order, rebuilt into one ProductImage.
            if (_stmt.isNull(9)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(9);
            }
            final String _tmpSize;
            if (_stmt.isNull(10)) {
              _tmpSize = null;
            } else {
              _tmpSize = _stmt.getText(10);
            }
            final String _tmpBrand;
            if (_stmt.isNull(11)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _stmt.getText(11);
            }
            final ProductImage _tmpSwatch = new ProductImage(_tmpUrl,_tmpSize,_tmpBrand);
            final String _tmpName;
            // Indices 12 and 13 are colorname and colorvalue, rebuilt into a ProductColor.
            if (_stmt.isNull(12)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(12);
            }
            final String _tmpValue;
            if (_stmt.isNull(13)) {
              _tmpValue = null;
            } else {
              _tmpValue = _stmt.getText(13);
            }
            final ProductColor _tmpColor = new ProductColor(_tmpName,_tmpValue);
            final ArrayList<ProductVariantSize> _tmpSizes;
            // A non-null variant id was registered in the first pass, so this lookup always
            // returns a list, possibly empty; a null id gets a fresh empty list instead. The
            // column is read again rather than reusing _tmpVariantId, with the same result.
            if (_stmt.isNull(_cursorIndexOfVariantId)) {
              _tmpSizes = new ArrayList<ProductVariantSize>();
            } else {
              final String _tmpKey_3 = _stmt.getText(_cursorIndexOfVariantId);
              _tmpSizes = _collectionSizes.get(_tmpKey_3);
            }
            final ArrayList<SearchProduct> _tmpSearchProducts;
            if (_stmt.isNull(_cursorIndexOfVariantId)) {
              _tmpSearchProducts = new ArrayList<SearchProduct>();
            } else {
              final String _tmpKey_4 = _stmt.getText(_cursorIndexOfVariantId);
              _tmpSearchProducts = _collectionSearchProducts.get(_tmpKey_4);
            }
            // Sizes and search products are not constructor arguments and are set on the variant
            // afterwards.
            final ProductVariant _item = new ProductVariant(_tmpVariantId,_tmpProductId,_tmpImages,_tmpSwatch,_tmpColor,_tmpPrice,_tmpIsFromPrice,_tmpSpecialFlags,_tmpPrivateSaleDiscounted,_tmpMembersOnly,_tmpRecommendations);
            _item.setSizes(_tmpSizes);
            _item.setSearchProducts(_tmpSearchProducts);
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a map of key to empty list with SearchProduct rows whose productId column equals a key,
   * using the same empty check, 999-key batching and single-statement pattern as the size loader.
   */
  private void loadSearchProducts(@NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<SearchProduct>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, __fun__connection -> {
        loadSearchProducts(_connection, __fun__connection);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Thirty columns in fixed order; the constants 0 to 29 below follow this order exactly.
    _stringBuilder.append("SELECT `variantId`,`productId`,`name`,`images`,`currency`,`price`,`priceMax`,`variationGroups`,`variants`,`listPrice`,`salePrice`,`privateSalePrice`,`referencePrice`,`hbClass`,`specialFlags`,`privateSaleDiscounted`,`compareContent`,`compareUnit`,`netContent`,`personalizationType`,`membersOnly`,`referencePricePercent`,`mainProductGroup`,`rProductGroup`,`brand`,`primaryCategoryId`,`styleNumber`,`productLine`,`gender`,`isEssential` FROM `SearchProduct` WHERE `productId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // The result's productId column picks the target list; when called from loadVariants the
      // keys are variant ids.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfVariantId = 0;
      final int _cursorIndexOfProductId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfImages = 3;
      final int _cursorIndexOfCurrency = 4;
      final int _cursorIndexOfPrice = 5;
      final int _cursorIndexOfPriceMax = 6;
      final int _cursorIndexOfVariationGroups = 7;
      final int _cursorIndexOfVariants = 8;
      final int _cursorIndexOfListPrice = 9;
      final int _cursorIndexOfSalePrice = 10;
      final int _cursorIndexOfPrivateSalePrice = 11;
      final int _cursorIndexOfReferencePrice = 12;
      final int _cursorIndexOfHbClass = 13;
      final int _cursorIndexOfSpecialFlags = 14;
      final int _cursorIndexOfPrivateSaleDiscounted = 15;
      final int _cursorIndexOfCompareContent = 16;
      final int _cursorIndexOfCompareUnit = 17;
      final int _cursorIndexOfNetContent = 18;
      final int _cursorIndexOfPersonalizationType = 19;
      final int _cursorIndexOfMembersOnly = 20;
      final int _cursorIndexOfReferencePricePercent = 21;
      final int _cursorIndexOfMainProductGroup = 22;
      final int _cursorIndexOfRProductGroup = 23;
      final int _cursorIndexOfBrand = 24;
      final int _cursorIndexOfPrimaryCategoryId = 25;
      final int _cursorIndexOfStyleNumber = 26;
      final int _cursorIndexOfProductLine = 27;
      final int _cursorIndexOfGender = 28;
      final int _cursorIndexOfIsEssential = 29;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SearchProduct> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpVariantId;
            if (_stmt.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _stmt.getText(_cursorIndexOfVariantId);
            }
            final String _tmpProductId;
            if (_stmt.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
            }
            final String _tmpName;
            if (_stmt.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_cursorIndexOfName);
            }
            final String _tmp;
            if (_stmt.isNull(_cursorIndexOfImages)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_cursorIndexOfImages);
            }
            final List<String> _tmpImages;
            _tmpImages = converters.parseStringList(_tmp);
            final String _tmpCurrency;
            if (_stmt.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _stmt.getText(_cursorIndexOfCurrency);
            }
            final double _tmpPrice;
            // price is primitive here and reads NULL as 0.0, while priceMax and the list, sale,
            // private-sale and reference prices stay nullable.
            _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
            final Double _tmpPriceMax;
            if (_stmt.isNull(_cursorIndexOfPriceMax)) {
              _tmpPriceMax = null;
            } else {
              _tmpPriceMax = _stmt.getDouble(_cursorIndexOfPriceMax);
            }
            final String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfVariationGroups)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfVariationGroups);
            }
            final List _tmpVariationGroups;
            // Variation groups and variants are stored as text and parsed into raw lists by their
            // converters.
            _tmpVariationGroups = converters.parseSearchProductVariationGroups(_tmp_1);
            final String _tmp_2;
            if (_stmt.isNull(_cursorIndexOfVariants)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfVariants);
            }
            final List _tmpVariants;
            _tmpVariants = converters.parseProductVariants(_tmp_2);
            final Double _tmpListPrice;
            if (_stmt.isNull(_cursorIndexOfListPrice)) {
              _tmpListPrice = null;
            } else {
              _tmpListPrice = _stmt.getDouble(_cursorIndexOfListPrice);
            }
            final Double _tmpSalePrice;
            if (_stmt.isNull(_cursorIndexOfSalePrice)) {
              _tmpSalePrice = null;
            } else {
              _tmpSalePrice = _stmt.getDouble(_cursorIndexOfSalePrice);
            }
            final Double _tmpPrivateSalePrice;
            if (_stmt.isNull(_cursorIndexOfPrivateSalePrice)) {
              _tmpPrivateSalePrice = null;
            } else {
              _tmpPrivateSalePrice = _stmt.getDouble(_cursorIndexOfPrivateSalePrice);
            }
            final Double _tmpReferencePrice;
            if (_stmt.isNull(_cursorIndexOfReferencePrice)) {
              _tmpReferencePrice = null;
            } else {
              _tmpReferencePrice = _stmt.getDouble(_cursorIndexOfReferencePrice);
            }
            final String _tmpHbClass;
            if (_stmt.isNull(_cursorIndexOfHbClass)) {
              _tmpHbClass = null;
            } else {
              _tmpHbClass = _stmt.getText(_cursorIndexOfHbClass);
            }
            final String _tmp_3;
            if (_stmt.isNull(_cursorIndexOfSpecialFlags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _stmt.getText(_cursorIndexOfSpecialFlags);
            }
            final List<String> _tmpSpecialFlags;
            _tmpSpecialFlags = converters.parseStringList(_tmp_3);
            final Integer _tmp_4;
            if (_stmt.isNull(_cursorIndexOfPrivateSaleDiscounted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfPrivateSaleDiscounted));
            }
            final Boolean _tmpPrivateSaleDiscounted;
            if (_tmp_4 == null) {
              _tmpPrivateSaleDiscounted = null;
            } else {
              _tmpPrivateSaleDiscounted = _tmp_4 != 0;
            }
            // compareContent and netContent are read here as Double, whereas the Product table
            // reads its same-named columns as Integer; each table is decoded on its own terms.
            final Double _tmpCompareContent;
            if (_stmt.isNull(_cursorIndexOfCompareContent)) {
              _tmpCompareContent = null;
            } else {
              _tmpCompareContent = _stmt.getDouble(_cursorIndexOfCompareContent);
            }
            final String _tmpCompareUnit;
            if (_stmt.isNull(_cursorIndexOfCompareUnit)) {
              _tmpCompareUnit = null;
            } else {
              _tmpCompareUnit = _stmt.getText(_cursorIndexOfCompareUnit);
            }
            final Double _tmpNetContent;
            if (_stmt.isNull(_cursorIndexOfNetContent)) {
              _tmpNetContent = null;
            } else {
              _tmpNetContent = _stmt.getDouble(_cursorIndexOfNetContent);
            }
            final String _tmpPersonalizationType;
            if (_stmt.isNull(_cursorIndexOfPersonalizationType)) {
              _tmpPersonalizationType = null;
            } else {
              _tmpPersonalizationType = _stmt.getText(_cursorIndexOfPersonalizationType);
            }
            final Integer _tmp_5;
            if (_stmt.isNull(_cursorIndexOfMembersOnly)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfMembersOnly));
            }
            final Boolean _tmpMembersOnly;
            if (_tmp_5 == null) {
              _tmpMembersOnly = null;
            } else {
              _tmpMembersOnly = _tmp_5 != 0;
            }
            final String _tmpReferencePricePercent;
            if (_stmt.isNull(_cursorIndexOfReferencePricePercent)) {
              _tmpReferencePricePercent = null;
            } else {
              _tmpReferencePricePercent = _stmt.getText(_cursorIndexOfReferencePricePercent);
            }
            // The constructor takes the first 22 columns; the remaining eight (product groups,
            // brand, category, style number, product line, gender, essential flag) are applied
            // through setters afterwards.
            final SearchProduct _item = new SearchProduct(_tmpVariantId,_tmpProductId,_tmpName,_tmpImages,_tmpCurrency,_tmpPrice,_tmpPriceMax,_tmpVariationGroups,_tmpVariants,_tmpListPrice,_tmpSalePrice,_tmpPrivateSalePrice,_tmpReferencePrice,_tmpHbClass,_tmpSpecialFlags,_tmpPrivateSaleDiscounted,_tmpCompareContent,_tmpCompareUnit,_tmpNetContent,_tmpPersonalizationType,_tmpMembersOnly,_tmpReferencePricePercent);
            final String _tmpMainProductGroup;
            if (_stmt.isNull(_cursorIndexOfMainProductGroup)) {
              _tmpMainProductGroup = null;
            } else {
              _tmpMainProductGroup = _stmt.getText(_cursorIndexOfMainProductGroup);
            }
            _item.setMainProductGroup(_tmpMainProductGroup);
            final String _tmpRProductGroup;
            if (_stmt.isNull(_cursorIndexOfRProductGroup)) {
              _tmpRProductGroup = null;
            } else {
              _tmpRProductGroup = _stmt.getText(_cursorIndexOfRProductGroup);
            }
            _item.setRProductGroup(_tmpRProductGroup);
            final String _tmpBrand;
            if (_stmt.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _stmt.getText(_cursorIndexOfBrand);
            }
            // Brand stays plain text on a SearchProduct, unlike Product, where the column goes
            // through parseProductBrand.
            _item.setBrand(_tmpBrand);
            final String _tmpPrimaryCategoryId;
            if (_stmt.isNull(_cursorIndexOfPrimaryCategoryId)) {
              _tmpPrimaryCategoryId = null;
            } else {
              _tmpPrimaryCategoryId = _stmt.getText(_cursorIndexOfPrimaryCategoryId);
            }
            _item.setPrimaryCategoryId(_tmpPrimaryCategoryId);
            final String _tmpStyleNumber;
            if (_stmt.isNull(_cursorIndexOfStyleNumber)) {
              _tmpStyleNumber = null;
            } else {
              _tmpStyleNumber = _stmt.getText(_cursorIndexOfStyleNumber);
            }
            _item.setStyleNumber(_tmpStyleNumber);
            final ProductLine _tmpProductLine;
            if (_stmt.isNull(_cursorIndexOfProductLine)) {
              _tmpProductLine = null;
            } else {
              final String _tmp_6;
              _tmp_6 = _stmt.getText(_cursorIndexOfProductLine);
              // Unknown product line text throws IllegalArgumentException from the helper, which
              // aborts the read of the whole tree.
              _tmpProductLine = __ProductLine_stringToEnum(_tmp_6);
            }
            _item.setProductLine(_tmpProductLine);
            final Gender _tmpGender;
            final String _tmp_7;
            if (_stmt.isNull(_cursorIndexOfGender)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _stmt.getText(_cursorIndexOfGender);
            }
            // Gender is parsed by parseLibraryEnum, the same converter used for Product rows.
            _tmpGender = converters.parseLibraryEnum(_tmp_7);
            _item.setGender(_tmpGender);
            final Boolean _tmpIsEssential;
            final Integer _tmp_8;
            if (_stmt.isNull(_cursorIndexOfIsEssential)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsEssential));
            }
            if (_tmp_8 == null) {
              _tmpIsEssential = null;
            } else {
              _tmpIsEssential = _tmp_8 != 0;
            }
            // The stored integer is turned into a nullable Boolean before the setter, with NULL
            // kept as null.
            _item.setEssential(_tmpIsEssential);
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the product that the given id identifies, whether that id is a product id, a variant
   * id or a size id, with its variants, sizes and search products loaded; returns null when
   * nothing matches. Runs on the connection supplied by each LiveData recomputation.
   */
  private Product loadProduct(final String productId, final SQLiteConnection _connection) {
    // The two LEFT JOINs let one id match at any level: a size id S1 of variant V1 of product P1
    // yields P1's row. SELECT Product.* keeps only product columns, and LIMIT 1 returns at most
    // one row when several joined rows match.
    final String _sql = "SELECT Product.* FROM Product LEFT JOIN ProductVariant ON Product.productId = ProductVariant.productId LEFT JOIN ProductSizeVariant ON ProductVariant.variantId = ProductSizeVariant.variantId WHERE Product.productId = ? OR ProductVariant.variantId = ? OR ProductSizeVariant.sizeId = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The same id is bound to all three placeholders; a null id binds NULL, which matches
      // nothing under =, so the result is null.
      int _argIndex = 1;
      if (productId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, productId);
      }
      _argIndex = 2;
      if (productId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, productId);
      }
      _argIndex = 3;
      if (productId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, productId);
      }
      // Columns come from SELECT Product.*, so they are located by name, and a missing column
      // throws instead of returning -1.
      final int _cursorIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfShortDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortDescription");
      final int _cursorIndexOfLongDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longDescription");
      final int _cursorIndexOfMainProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mainProductGroup");
      final int _cursorIndexOfRProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rProductGroup");
      final int _cursorIndexOfStyleNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleNumber");
      final int _cursorIndexOfStyleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleName");
      final int _cursorIndexOfMaterialCodes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materialCodes");
      final int _cursorIndexOfCareInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "careInstructions");
      final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _cursorIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
      final int _cursorIndexOfPriceMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceMax");
      final int _cursorIndexOfPricePerUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pricePerUnit");
      final int _cursorIndexOfPricePerUnitMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pricePerUnitMax");
      final int _cursorIndexOfPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prices");
      final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inventory");
      final int _cursorIndexOfModelFitInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modelFitInfo");
      final int _cursorIndexOfHbClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbClass");
      final int _cursorIndexOfCompareContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compareContent");
      final int _cursorIndexOfNetContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netContent");
      final int _cursorIndexOfCompareUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compareUnit");
      final int _cursorIndexOfPrimaryCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryCategoryId");
      final int _cursorIndexOfPersonalizationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalizationType");
      final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
      final int _cursorIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productLine");
      final int _cursorIndexOfReferencePricePercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencePricePercent");
      final int _cursorIndexOfMembersOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membersOnly");
      final int _cursorIndexOfIsEssential = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEssential");
      final int _cursorIndexOfMaterialComposition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materialComposition");
      final ArrayMap<String, ArrayList<ProductVariant>> _collectionVariants = new ArrayMap<String, ArrayList<ProductVariant>>();
      // First pass registers the product's id so that loadVariants knows which product's variants
      // to fetch.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfProductId);
        }
        if (_tmpKey != null) {
          if (!_collectionVariants.containsKey(_tmpKey)) {
            _collectionVariants.put(_tmpKey, new ArrayList<ProductVariant>());
          }
        }
      }
      // Rewinds to rerun the same bound query; variants must be loaded before the row is decoded
      // so the product receives a filled list.
      _stmt.reset();
      loadVariants(_connection, _collectionVariants);
      final Product _result;
      // Second pass reads only one row, since LIMIT 1 allows no other.
      if (_stmt.step()) {
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final ProductBrand _tmpBrand;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfBrand)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfBrand);
        }
        // Brand text is parsed into a ProductBrand; the converter decides what a NULL column
        // becomes.
        _tmpBrand = converters.parseProductBrand(_tmp);
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpShortDescription;
        if (_stmt.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _stmt.getText(_cursorIndexOfShortDescription);
        }
        final String _tmpLongDescription;
        if (_stmt.isNull(_cursorIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _stmt.getText(_cursorIndexOfLongDescription);
        }
        final String _tmpMainProductGroup;
        if (_stmt.isNull(_cursorIndexOfMainProductGroup)) {
          _tmpMainProductGroup = null;
        } else {
          _tmpMainProductGroup = _stmt.getText(_cursorIndexOfMainProductGroup);
        }
        final String _tmpRProductGroup;
        if (_stmt.isNull(_cursorIndexOfRProductGroup)) {
          _tmpRProductGroup = null;
        } else {
          _tmpRProductGroup = _stmt.getText(_cursorIndexOfRProductGroup);
        }
        final String _tmpStyleNumber;
        if (_stmt.isNull(_cursorIndexOfStyleNumber)) {
          _tmpStyleNumber = null;
        } else {
          _tmpStyleNumber = _stmt.getText(_cursorIndexOfStyleNumber);
        }
        final String _tmpStyleName;
        if (_stmt.isNull(_cursorIndexOfStyleName)) {
          _tmpStyleName = null;
        } else {
          _tmpStyleName = _stmt.getText(_cursorIndexOfStyleName);
        }
        final List _tmpMaterialCodes;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfMaterialCodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfMaterialCodes);
        }
        // Each text column has its own parser here, while all three were written by the same list
        // converter.
        _tmpMaterialCodes = converters.parseMaterialCodes(_tmp_1);
        final List _tmpCareInstructions;
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfCareInstructions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfCareInstructions);
        }
        _tmpCareInstructions = converters.parseCareInstructions(_tmp_2);
        final String _tmpCurrency;
        if (_stmt.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_cursorIndexOfCurrency);
        }
        final double _tmpPrice;
        // price and pricePerUnit are primitive, so a NULL would read as 0.0.
        _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
        final Double _tmpPriceMax;
        if (_stmt.isNull(_cursorIndexOfPriceMax)) {
          _tmpPriceMax = null;
        } else {
          _tmpPriceMax = _stmt.getDouble(_cursorIndexOfPriceMax);
        }
        final double _tmpPricePerUnit;
        _tmpPricePerUnit = _stmt.getDouble(_cursorIndexOfPricePerUnit);
        final Double _tmpPricePerUnitMax;
        if (_stmt.isNull(_cursorIndexOfPricePerUnitMax)) {
          _tmpPricePerUnitMax = null;
        } else {
          _tmpPricePerUnitMax = _stmt.getDouble(_cursorIndexOfPricePerUnitMax);
        }
        final Map _tmpPrices;
        final String _tmp_3;
        if (_stmt.isNull(_cursorIndexOfPrices)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfPrices);
        }
        _tmpPrices = converters.parsePrices(_tmp_3);
        final Availability _tmpInventory;
        final String _tmp_4;
        if (_stmt.isNull(_cursorIndexOfInventory)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfInventory);
        }
        _tmpInventory = converters.parseAvailability(_tmp_4);
        final List _tmpModelFitInfo;
        final String _tmp_5;
        if (_stmt.isNull(_cursorIndexOfModelFitInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_cursorIndexOfModelFitInfo);
        }
        _tmpModelFitInfo = converters.parseModelFitInfos(_tmp_5);
        final String _tmpHbClass;
        if (_stmt.isNull(_cursorIndexOfHbClass)) {
          _tmpHbClass = null;
        } else {
          _tmpHbClass = _stmt.getText(_cursorIndexOfHbClass);
        }
        final Integer _tmpCompareContent;
        if (_stmt.isNull(_cursorIndexOfCompareContent)) {
          _tmpCompareContent = null;
        } else {
          // The stored long is narrowed back to int for compareContent and netContent.
          _tmpCompareContent = (int) (_stmt.getLong(_cursorIndexOfCompareContent));
        }
        final Integer _tmpNetContent;
        if (_stmt.isNull(_cursorIndexOfNetContent)) {
          _tmpNetContent = null;
        } else {
          _tmpNetContent = (int) (_stmt.getLong(_cursorIndexOfNetContent));
        }
        final String _tmpCompareUnit;
        if (_stmt.isNull(_cursorIndexOfCompareUnit)) {
          _tmpCompareUnit = null;
        } else {
          _tmpCompareUnit = _stmt.getText(_cursorIndexOfCompareUnit);
        }
        final String _tmpPrimaryCategoryId;
        if (_stmt.isNull(_cursorIndexOfPrimaryCategoryId)) {
          _tmpPrimaryCategoryId = null;
        } else {
          _tmpPrimaryCategoryId = _stmt.getText(_cursorIndexOfPrimaryCategoryId);
        }
        final String _tmpPersonalizationType;
        if (_stmt.isNull(_cursorIndexOfPersonalizationType)) {
          _tmpPersonalizationType = null;
        } else {
          _tmpPersonalizationType = _stmt.getText(_cursorIndexOfPersonalizationType);
        }
        final Gender _tmpGender;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfGender);
        }
        _tmpGender = converters.parseLibraryEnum(_tmp_6);
        final ProductLine _tmpProductLine;
        if (_stmt.isNull(_cursorIndexOfProductLine)) {
          _tmpProductLine = null;
        } else {
          final String _tmp_7;
          _tmp_7 = _stmt.getText(_cursorIndexOfProductLine);
          // A stored name with no matching case throws IllegalArgumentException and the whole
          // lookup fails.
          _tmpProductLine = __ProductLine_stringToEnum(_tmp_7);
        }
        final String _tmpReferencePricePercent;
        if (_stmt.isNull(_cursorIndexOfReferencePricePercent)) {
          _tmpReferencePricePercent = null;
        } else {
          _tmpReferencePricePercent = _stmt.getText(_cursorIndexOfReferencePricePercent);
        }
        final Boolean _tmpMembersOnly;
        final Integer _tmp_8;
        if (_stmt.isNull(_cursorIndexOfMembersOnly)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfMembersOnly));
        }
        if (_tmp_8 == null) {
          _tmpMembersOnly = null;
        } else {
          _tmpMembersOnly = _tmp_8 != 0;
        }
        final Boolean _tmpIsEssential;
        final Integer _tmp_9;
        if (_stmt.isNull(_cursorIndexOfIsEssential)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsEssential));
        }
        if (_tmp_9 == null) {
          _tmpIsEssential = null;
        } else {
          _tmpIsEssential = _tmp_9 != 0;
        }
        final String[] _tmpMaterialComposition;
        final String _tmp_10;
        if (_stmt.isNull(_cursorIndexOfMaterialComposition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _stmt.getText(_cursorIndexOfMaterialComposition);
        }
        _tmpMaterialComposition = converters.parseMaterialComposition(_tmp_10);
        // The product id was registered in the first pass, so a non-null id always finds a list
        // here.
        final ArrayList<ProductVariant> _tmpVariants;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpVariants = new ArrayList<ProductVariant>();
        } else {
          final String _tmpKey_1 = _stmt.getText(_cursorIndexOfProductId);
          _tmpVariants = _collectionVariants.get(_tmpKey_1);
        }
        // Variants are not a constructor argument and are set on the product afterwards.
        _result = new Product(_tmpProductId,_tmpBrand,_tmpTitle,_tmpShortDescription,_tmpLongDescription,_tmpMainProductGroup,_tmpRProductGroup,_tmpStyleNumber,_tmpStyleName,_tmpMaterialCodes,_tmpCareInstructions,_tmpCurrency,_tmpPrice,_tmpPriceMax,_tmpPricePerUnit,_tmpPricePerUnitMax,_tmpPrices,_tmpInventory,_tmpModelFitInfo,_tmpHbClass,_tmpCompareContent,_tmpNetContent,_tmpCompareUnit,_tmpPrimaryCategoryId,_tmpPersonalizationType,_tmpGender,_tmpProductLine,_tmpReferencePricePercent,_tmpMembersOnly,_tmpIsEssential,_tmpMaterialComposition);
        _result.setVariants(_tmpVariants);
      } else {
        _result = null;
      }
      // The return sits inside try, so the finally block closes the statement after the result is
      // built.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the distinct products matched by any id as a product, variant or size id, each with
   * its variant tree. The SQL must already contain three IN lists of exactly _inputSize
   * placeholders each, in product, variant, size order, and productIds must still have that size
   * when this runs.
   */
  private List<Product> loadProducts(final String _sql, final List<String> productIds,
      final int _inputSize, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Binds the id list three times into consecutive ranges: with ids a and b, positions 1 and
      // 2, then 3 and 4, then 5 and 6 each receive a then b.
      final Iterator _$it = productIds.iterator();
      int _argIndex = 1;
      while (_$it.hasNext()) {
        final String code = (String) _$it.next();
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        _argIndex++;
      }
      final Iterator _$it_1 = productIds.iterator();
      // The second range, for the variantId IN list, starts right after the first at 1 + n.
      int _argIndex_1 = 1 + _inputSize;
      while (_$it_1.hasNext()) {
        final String code = (String) _$it_1.next();
        if (code == null) {
          _stmt.bindNull(_argIndex_1);
        } else {
          _stmt.bindText(_argIndex_1, code);
        }
        _argIndex_1++;
      }
      final Iterator _$it_2 = productIds.iterator();
      // The third range, for the sizeId IN list, starts at 1 + 2n.
      int _argIndex_2 = 1 + _inputSize + _inputSize;
      while (_$it_2.hasNext()) {
        final String code = (String) _$it_2.next();
        if (code == null) {
          _stmt.bindNull(_argIndex_2);
        } else {
          _stmt.bindText(_argIndex_2, code);
        }
        _argIndex_2++;
      }
      // Columns come from SELECT Product.* and are located by name; a missing one throws.
      final int _cursorIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
      final int _cursorIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfShortDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortDescription");
      final int _cursorIndexOfLongDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longDescription");
      final int _cursorIndexOfMainProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mainProductGroup");
      final int _cursorIndexOfRProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rProductGroup");
      final int _cursorIndexOfStyleNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleNumber");
      final int _cursorIndexOfStyleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleName");
      final int _cursorIndexOfMaterialCodes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materialCodes");
      final int _cursorIndexOfCareInstructions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "careInstructions");
      final int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _cursorIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
      final int _cursorIndexOfPriceMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceMax");
      final int _cursorIndexOfPricePerUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pricePerUnit");
      final int _cursorIndexOfPricePerUnitMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pricePerUnitMax");
      final int _cursorIndexOfPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prices");
      final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inventory");
      final int _cursorIndexOfModelFitInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modelFitInfo");
      final int _cursorIndexOfHbClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hbClass");
      final int _cursorIndexOfCompareContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compareContent");
      final int _cursorIndexOfNetContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netContent");
      final int _cursorIndexOfCompareUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compareUnit");
      final int _cursorIndexOfPrimaryCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "primaryCategoryId");
      final int _cursorIndexOfPersonalizationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "personalizationType");
      final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
      final int _cursorIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productLine");
      final int _cursorIndexOfReferencePricePercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "referencePricePercent");
      final int _cursorIndexOfMembersOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membersOnly");
      final int _cursorIndexOfIsEssential = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEssential");
      final int _cursorIndexOfMaterialComposition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "materialComposition");
      // Registers each returned product id; GROUP BY already yields one row per product, and
      // containsKey guards against repeats regardless.
      final ArrayMap<String, ArrayList<ProductVariant>> _collectionVariants = new ArrayMap<String, ArrayList<ProductVariant>>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfProductId);
        }
        if (_tmpKey != null) {
          if (!_collectionVariants.containsKey(_tmpKey)) {
            _collectionVariants.put(_tmpKey, new ArrayList<ProductVariant>());
          }
        }
      }
      // Rewinds so the rows can be read again once loadVariants has filled the lists; bindings
      // survive the reset.
      _stmt.reset();
      loadVariants(_connection, _collectionVariants);
      // Products are added in the row order SQLite produces for the grouped query; the order of
      // productIds is not reapplied.
      final List<Product> _result = new ArrayList<Product>();
      while (_stmt.step()) {
        final String _tmpProductId;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _stmt.getText(_cursorIndexOfProductId);
        }
        final ProductBrand _tmpBrand;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfBrand)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfBrand);
        }
        _tmpBrand = converters.parseProductBrand(_tmp);
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpShortDescription;
        if (_stmt.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _stmt.getText(_cursorIndexOfShortDescription);
        }
        final String _tmpLongDescription;
        if (_stmt.isNull(_cursorIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _stmt.getText(_cursorIndexOfLongDescription);
        }
        final String _tmpMainProductGroup;
        if (_stmt.isNull(_cursorIndexOfMainProductGroup)) {
          _tmpMainProductGroup = null;
        } else {
          _tmpMainProductGroup = _stmt.getText(_cursorIndexOfMainProductGroup);
        }
        final String _tmpRProductGroup;
        if (_stmt.isNull(_cursorIndexOfRProductGroup)) {
          _tmpRProductGroup = null;
        } else {
          _tmpRProductGroup = _stmt.getText(_cursorIndexOfRProductGroup);
        }
        final String _tmpStyleNumber;
        if (_stmt.isNull(_cursorIndexOfStyleNumber)) {
          _tmpStyleNumber = null;
        } else {
          _tmpStyleNumber = _stmt.getText(_cursorIndexOfStyleNumber);
        }
        final String _tmpStyleName;
        if (_stmt.isNull(_cursorIndexOfStyleName)) {
          _tmpStyleName = null;
        } else {
          _tmpStyleName = _stmt.getText(_cursorIndexOfStyleName);
        }
        final List _tmpMaterialCodes;
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfMaterialCodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfMaterialCodes);
        }
        _tmpMaterialCodes = converters.parseMaterialCodes(_tmp_1);
        final List _tmpCareInstructions;
        final String _tmp_2;
        if (_stmt.isNull(_cursorIndexOfCareInstructions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfCareInstructions);
        }
        _tmpCareInstructions = converters.parseCareInstructions(_tmp_2);
        final String _tmpCurrency;
        if (_stmt.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_cursorIndexOfCurrency);
        }
        final double _tmpPrice;
        _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
        final Double _tmpPriceMax;
        if (_stmt.isNull(_cursorIndexOfPriceMax)) {
          _tmpPriceMax = null;
        } else {
          _tmpPriceMax = _stmt.getDouble(_cursorIndexOfPriceMax);
        }
        final double _tmpPricePerUnit;
        _tmpPricePerUnit = _stmt.getDouble(_cursorIndexOfPricePerUnit);
        final Double _tmpPricePerUnitMax;
        if (_stmt.isNull(_cursorIndexOfPricePerUnitMax)) {
          _tmpPricePerUnitMax = null;
        } else {
          _tmpPricePerUnitMax = _stmt.getDouble(_cursorIndexOfPricePerUnitMax);
        }
        final Map _tmpPrices;
        final String _tmp_3;
        if (_stmt.isNull(_cursorIndexOfPrices)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfPrices);
        }
        _tmpPrices = converters.parsePrices(_tmp_3);
        final Availability _tmpInventory;
        final String _tmp_4;
        if (_stmt.isNull(_cursorIndexOfInventory)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfInventory);
        }
        _tmpInventory = converters.parseAvailability(_tmp_4);
        final List _tmpModelFitInfo;
        final String _tmp_5;
        if (_stmt.isNull(_cursorIndexOfModelFitInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_cursorIndexOfModelFitInfo);
        }
        _tmpModelFitInfo = converters.parseModelFitInfos(_tmp_5);
        final String _tmpHbClass;
        if (_stmt.isNull(_cursorIndexOfHbClass)) {
          _tmpHbClass = null;
        } else {
          _tmpHbClass = _stmt.getText(_cursorIndexOfHbClass);
        }
        final Integer _tmpCompareContent;
        if (_stmt.isNull(_cursorIndexOfCompareContent)) {
          _tmpCompareContent = null;
        } else {
          _tmpCompareContent = (int) (_stmt.getLong(_cursorIndexOfCompareContent));
        }
        final Integer _tmpNetContent;
        if (_stmt.isNull(_cursorIndexOfNetContent)) {
          _tmpNetContent = null;
        } else {
          _tmpNetContent = (int) (_stmt.getLong(_cursorIndexOfNetContent));
        }
        final String _tmpCompareUnit;
        if (_stmt.isNull(_cursorIndexOfCompareUnit)) {
          _tmpCompareUnit = null;
        } else {
          _tmpCompareUnit = _stmt.getText(_cursorIndexOfCompareUnit);
        }
        final String _tmpPrimaryCategoryId;
        if (_stmt.isNull(_cursorIndexOfPrimaryCategoryId)) {
          _tmpPrimaryCategoryId = null;
        } else {
          _tmpPrimaryCategoryId = _stmt.getText(_cursorIndexOfPrimaryCategoryId);
        }
        final String _tmpPersonalizationType;
        if (_stmt.isNull(_cursorIndexOfPersonalizationType)) {
          _tmpPersonalizationType = null;
        } else {
          _tmpPersonalizationType = _stmt.getText(_cursorIndexOfPersonalizationType);
        }
        final Gender _tmpGender;
        final String _tmp_6;
        if (_stmt.isNull(_cursorIndexOfGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_cursorIndexOfGender);
        }
        _tmpGender = converters.parseLibraryEnum(_tmp_6);
        final ProductLine _tmpProductLine;
        if (_stmt.isNull(_cursorIndexOfProductLine)) {
          _tmpProductLine = null;
        } else {
          final String _tmp_7;
          _tmp_7 = _stmt.getText(_cursorIndexOfProductLine);
          _tmpProductLine = __ProductLine_stringToEnum(_tmp_7);
        }
        final String _tmpReferencePricePercent;
        if (_stmt.isNull(_cursorIndexOfReferencePricePercent)) {
          _tmpReferencePricePercent = null;
        } else {
          _tmpReferencePricePercent = _stmt.getText(_cursorIndexOfReferencePricePercent);
        }
        final Boolean _tmpMembersOnly;
        final Integer _tmp_8;
        if (_stmt.isNull(_cursorIndexOfMembersOnly)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfMembersOnly));
        }
        if (_tmp_8 == null) {
          _tmpMembersOnly = null;
        } else {
          _tmpMembersOnly = _tmp_8 != 0;
        }
        final Boolean _tmpIsEssential;
        final Integer _tmp_9;
        if (_stmt.isNull(_cursorIndexOfIsEssential)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsEssential));
        }
        if (_tmp_9 == null) {
          _tmpIsEssential = null;
        } else {
          _tmpIsEssential = _tmp_9 != 0;
        }
        final String[] _tmpMaterialComposition;
        final String _tmp_10;
        if (_stmt.isNull(_cursorIndexOfMaterialComposition)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _stmt.getText(_cursorIndexOfMaterialComposition);
        }
        _tmpMaterialComposition = converters.parseMaterialComposition(_tmp_10);
        final ArrayList<ProductVariant> _tmpVariants;
        if (_stmt.isNull(_cursorIndexOfProductId)) {
          _tmpVariants = new ArrayList<ProductVariant>();
        } else {
          final String _tmpKey_1 = _stmt.getText(_cursorIndexOfProductId);
          // Non-null ids were registered in the first pass, so the lookup finds a list.
          _tmpVariants = _collectionVariants.get(_tmpKey_1);
        }
        // Built with the same 31-argument constructor and decoding as loadProduct, then given its
        // variants.
        final Product _item = new Product(_tmpProductId,_tmpBrand,_tmpTitle,_tmpShortDescription,_tmpLongDescription,_tmpMainProductGroup,_tmpRProductGroup,_tmpStyleNumber,_tmpStyleName,_tmpMaterialCodes,_tmpCareInstructions,_tmpCurrency,_tmpPrice,_tmpPriceMax,_tmpPricePerUnit,_tmpPricePerUnitMax,_tmpPrices,_tmpInventory,_tmpModelFitInfo,_tmpHbClass,_tmpCompareContent,_tmpNetContent,_tmpCompareUnit,_tmpPrimaryCategoryId,_tmpPersonalizationType,_tmpGender,_tmpProductLine,_tmpReferencePricePercent,_tmpMembersOnly,_tmpIsEssential,_tmpMaterialComposition);
        _item.setVariants(_tmpVariants);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the JDK's shared immutable empty list as a raw List; every call returns the same
   * instance, and adding to it throws UnsupportedOperationException.
   */
  public static @NonNull List emptyList() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Removes every ProductFlag row, since the DELETE has no WHERE clause; the LiveData from the two
   * flag queries, which observe ProductFlag, recompute after the change.
   */
  @Override
  public void resetFilters() {
    // performBlocking runs the block on a writable connection (isReadOnly false) inside a
    // transaction (true) and waits for it to finish before returning.
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ProductFlag";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE; a statement that returns no rows needs no loop.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes every row of ProductSizeVariant, the table the size loader reads, so variants read
   * afterwards carry empty size lists.
   */
  @Override
  public void loadSizes() {
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ProductSizeVariant";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes every row of ProductVariant; afterwards product reads find no variants, and sizes and
   * search products are no longer reached through them.
   */
  @Override
  public void loadColors() {
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM ProductVariant";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes every row of Product, so product reads afterwards return null or an empty list.
   */
  @Override
  public void loadCategories() {
    DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM Product";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Returns LiveData of all flag rows; the query reruns inside a transaction whenever ProductFlag
   * changes while the LiveData is active.
   */
  @Override
  public LiveData<List<ProductFlagConfiguration>> getFilteredProductsLiveData() {
    return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductFlag"}, true, (_connection) -> {
      final String _sql = "SELECT * FROM ProductFlag";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final List<ProductFlagConfiguration> _result = new ArrayList<ProductFlagConfiguration>();
        while (_stmt.step()) {
          final ProductFlagConfiguration _item;
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final int _tmpColor;
          // color is read as a primitive, so a NULL would give 0.
          _tmpColor = (int) (_stmt.getLong(_cursorIndexOfColor));
          final String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          _item = new ProductFlagConfiguration(_tmpName,_tmpColor,_tmpDisplayName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Wraps loadProduct in LiveData that recomputes when any of the four tables feeding the tree
   * changes, including SearchProduct, which is reached only through variants.
   */
  @Override
  public LiveData<Product> getProductLiveData(final String productId) {
    final Function1<SQLiteConnection, Product> _function = (_connection) -> {
      return loadProduct(productId, _connection);
    };
    return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductSizeVariant","SearchProduct","ProductVariant","Product"},true,_function);
  }

  /**
   * Returns flags whose name is in the given list. The SQL and its placeholder count are fixed
   * when this is called, while the list is bound again on each recomputation, so it must keep its
   * size; an empty list gives IN (), which SQLite accepts and which matches no row.
   */
  @Override
  public LiveData<List<ProductFlagConfiguration>> getProductsFilteredByFlags(
      final List<String> flags) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ProductFlag WHERE ProductFlag.name IN (");
    final int _inputSize = flags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final Function1<SQLiteConnection, List<ProductFlagConfiguration>> _function = (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding follows list order; a null entry binds NULL, which never matches a name under
        // IN.
        for (String _item : flags) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
        final int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final List<ProductFlagConfiguration> _result = new ArrayList<ProductFlagConfiguration>();
        while (_stmt.step()) {
          final ProductFlagConfiguration _item_1;
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final int _tmpColor;
          _tmpColor = (int) (_stmt.getLong(_cursorIndexOfColor));
          final String _tmpDisplayName;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
          }
          _item_1 = new ProductFlagConfiguration(_tmpName,_tmpColor,_tmpDisplayName);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    };
    return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductFlag"},true,_function);
  }

  /**
   * Builds the three-list query once for the given ids and returns LiveData that reruns
   * loadProducts whenever any table in the product tree changes. GROUP BY collapses the several
   * joined rows a product gets from multiple variants or sizes into one row.
   */
  @Override
  public LiveData<List<Product>> getProductsFilteredByIds(final List<String> productIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT Product.* FROM Product LEFT JOIN ProductVariant ON Product.productId = ProductVariant.productId LEFT JOIN ProductSizeVariant ON ProductVariant.variantId = ProductSizeVariant.variantId WHERE Product.productId IN (");
    final int _inputSize = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Each IN list has one placeholder per id, so n ids give the statement 3n parameters, all
    // bound by loadProducts.
    _stringBuilder.append(") OR ProductVariant.variantId IN (");
    final int _inputSize_1 = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") OR ProductSizeVariant.sizeId IN (");
    final int _inputSize_2 = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") GROUP BY Product.productId");
    final String _sql = _stringBuilder.toString();
    final Function1<SQLiteConnection, List<Product>> _function = (_connection) -> {
      return loadProducts(_sql, productIds, _inputSize, _connection);
    };
    return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductSizeVariant","SearchProduct","ProductVariant","Product"},true,_function);
  }

  /**
   * Inserts the list through the flag adapter on the given connection; the Object return only
   * satisfies the lambda's return type and is always null.
   */
  private Object insertFlagsInTransaction(ArrayList<ProductFlagConfiguration> list,
      SQLiteConnection connection) {
    this.flagInsertAdapter.insert(connection,list);
    return null;
  }

  /**
   * Inserts products on the given connection; existing productIds are skipped by OR IGNORE.
   */
  private Object insertProductsInTransaction(final ArrayList<ProductTable> list,
      SQLiteConnection connection) {
    this.productInsertAdapter.insert(connection,list);
    return null;
  }

  /**
   * Inserts variants; each needs a non-null swatch and colour for binding to succeed.
   */
  private Object insertVariantsInTransaction(final ArrayList<ProductVariantTable> list,
      SQLiteConnection connection) {
    this.variantInsertAdapter.insert(connection,list);
    return null;
  }

  /**
   * Inserts sizes; each needs a non-null ProductSize for binding to succeed.
   */
  private Object insertSizeVariantsInTransaction(final List<ProductVariantSize> list,
      SQLiteConnection connection) {
    this.sizeVariantInsertAdapter.insert(connection,list);
    return null;
  }

  /**
   * Runs the flag inserts in one writable transaction and blocks until they finish; flags whose
   * name already exists are skipped, not updated.
   */
  @Override
  protected void applyFlagList(final ArrayList<ProductFlagConfiguration> flagList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return insertFlagsInTransaction(flagList, connection);
    });
  }

  /**
   * Inserts all products in one transaction; an exception while binding one entity fails the whole
   * call.
   */
  @Override
  protected void applyProductList(final ArrayList<ProductTable> productList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return insertProductsInTransaction(productList, connection);
    });
  }

  /**
   * Inserts all variants in one transaction, keeping existing variantIds unchanged.
   */
  @Override
  protected void applyVariantList(final ArrayList<ProductVariantTable> variantList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return insertVariantsInTransaction(variantList, connection);
    });
  }

  /**
   * Inserts all sizes in one transaction, keeping existing sizeIds unchanged.
   */
  @Override
  protected void applySizeList(final List<ProductVariantSize> sizeList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return insertSizeVariantsInTransaction(sizeList, connection);
    });
  }

  /**
   * Runs one UPDATE per flag; the affected-row count from handleMultiple is discarded.
   */
  private Object updateFlagsInTransaction(ArrayList<ProductFlagConfiguration> list,
      SQLiteConnection connection) {
    this.flagUpdateAdapter.handleMultiple(connection,list);
    return null;
  }

  /**
   * Runs one UPDATE per product keyed on productId; the count of changed rows is discarded.
   */
  private Object updateProductsInTransaction(ArrayList<ProductTable> list,
      SQLiteConnection connection) {
    this.productUpdateAdapter.handleMultiple(connection,list);
    return null;
  }

  /**
   * Runs one UPDATE per variant keyed on variantId.
   */
  private Object updateVariantsInTransaction(ArrayList<ProductVariantTable> list,
      SQLiteConnection connection) {
    this.variantUpdateAdapter.handleMultiple(connection,list);
    return null;
  }

  /**
   * Runs one UPDATE per size keyed on sizeId.
   */
  private Object updateSizeVariantsInTransaction(List<ProductVariantSize> list,
      SQLiteConnection connection) {
    this.sizeVariantUpdateAdapter.handleMultiple(connection,list);
    return null;
  }

  /**
   * Updates existing flag rows in one blocking transaction; flags without a matching name are not
   * inserted, so new flags must go through applyFlagList.
   */
  @Override
  protected void prepareFlagList(final ArrayList<ProductFlagConfiguration> flagList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return updateFlagsInTransaction(flagList, connection);
    });
  }

  /**
   * Updates existing products in one transaction; a product whose id is not stored yet is silently
   * left out.
   */
  @Override
  protected void prepareProductList(final ArrayList<ProductTable> productList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return updateProductsInTransaction(productList, connection);
    });
  }

  /**
   * Updates existing variants in one transaction; unknown variant ids change nothing.
   */
  @Override
  protected void prepareVariantList(final ArrayList<ProductVariantTable> variantList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return updateVariantsInTransaction(variantList, connection);
    });
  }

  /**
   * Updates existing sizes in one transaction; unknown size ids change nothing.
   */
  @Override
  protected void prepareSizeList(final List<ProductVariantSize> sizeList) {
    DBUtil.performBlocking(this.database, false, true, (connection) -> {
      return updateSizeVariantsInTransaction(sizeList, connection);
    });
  }
}
