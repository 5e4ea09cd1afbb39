/*
 * Maps a Category object to and from rows of the SQLite table Category through the Room library,
 * and offers both writes and observable reads of that table. Writes (insert, full delete, delete
 * of shallow rows, delete by parent) each run through DBUtil.performBlocking on a writable
 * connection inside a transaction. Reads are wrapped by the invalidation tracker into LiveData, so
 * each query runs again after any write to Category. Every read path prepares a statement, binds
 * its arguments by position, looks up the 23 columns by name and builds a Category from each row,
 * converting 0/1 integers to Booleans and JSON text through the shared DatabaseConverters. The
 * insert adapter and every reader must agree on the same column names and converter pairs, or
 * values will not survive a write followed by a read.
 */
package app.category;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;




import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.shop.categories.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Concrete data source for Category rows; each public method either runs a blocking write or
 * returns LiveData bound to the single table name Category, so any committed change to that table
 * makes every LiveData returned here re-query.
 */
public final class CategoryDaoImpl extends CategoryDataSource {
  /**
   * Room database that supplies connections for the blocking writes and the invalidation tracker
   * that drives every LiveData; all methods depend on it, so it is set once in the constructor and
   * never replaced.
   */
  private final RoomDatabase database;

  /**
   * Insert adapter built once per instance and reused by both list-insert methods; it holds the
   * INSERT statement text and the rule for binding all 23 Category fields to their positional
   * parameters.
   */
  private final EntityInsertAdapter<Category> __insertionAdapterOfCategory;

  /**
   * One converter instance shared by the insert binder and all readers, so the JSON written for
   * list and config fields is parsed by the same object that produced it.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Stores the database and builds the insert adapter; nothing is queried here, so construction
   * does no database work and can happen before any table exists.
   */
  public CategoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfCategory = new EntityInsertAdapter<Category>() {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness constraint
        // instead of raising an error, so inserting a Category that clashes with a stored one
        // leaves the stored row unchanged rather than updating it. The column list and the 23
        // placeholders must stay in the same order as the bind positions below.
        return "INSERT OR IGNORE INTO `Category` (`categoryId`,`brandId`,`name`,`navigationParentId`,`navigationLevel`,`parentCategoryId`,`navigationParentName`,`headline`,`title`,`type`,`url`,`layout`,`description`,`image`,`isHidden`,`sizeGroup`,`refinementFilters`,`isHighlighted`,`highlightType`,`parentCategoryTree`,`parentCategoryTreeNavigation`,`implicitSearchConfig`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the 23 placeholders; positions are 1-based and follow the column list,
      // so categoryId is 1, navigationLevel is 5, isHidden is 15 and sortOrder is 23.
      @Override
      protected void bind(final SQLiteStatement statement,
          final Category entity) {
        // Every nullable text field follows the same rule: a null value is stored as SQL NULL
        // rather than an empty string, so readers can tell a missing value from a blank one.
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCategoryId());
        }
        if (entity.getBrandId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBrandId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getNavigationParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNavigationParentId());
        }
        // navigationLevel comes from a primitive getter, so it is always bound as a number and
        // never as NULL; the reading code likewise takes it without a null check.
        statement.bindLong(5, entity.getNavigationLevel());
        if (entity.getParentCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getParentCategoryId());
        }
        if (entity.getNavigationParentName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNavigationParentName());
        }
        if (entity.getHeadline() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getHeadline());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getUrl());
        }
        if (entity.getLayout() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getLayout());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getImage() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getImage());
        }
        // Nullable Booleans are stored as 1 for true, 0 for false and NULL for null; a null
        // isHidden therefore never matches the isHidden IN (?, 0) filters used by the reads.
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        if (entity.getSizeGroup() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSizeGroup());
        }
        // The refinementFilters list is turned into text by listToJsonVariant1 and read back by
        // parseStringList; if the converter returns null the column gets NULL, and those two
        // methods must keep matching formats for the list to round-trip.
        final String _tmp_1 = converters.listToJsonVariant1(entity.getRefinementFilters());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_1);
        }
        // Same 1/0/NULL mapping as isHidden, used for the isHighlighted column at position 18.
        final Integer _tmp_2;
        if (entity.isHighlighted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isHighlighted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        if (entity.getHighlightType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getHighlightType());
        }
        // parentCategoryTree uses its own writer, listToJsonVariant21, and is read back with
        // parseParentCategoryTree, so changing one side of that pair requires changing the other.
        final String _tmp_3 = converters.listToJsonVariant21(entity.getParentCategoryTree());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_3);
        }
        // parentCategoryTreeNavigation shares the writer used for refinementFilters and is read
        // back through parseStringList as well.
        final String _tmp_4 = converters.listToJsonVariant1(entity.getParentCategoryTreeNavigation());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_4);
        }
        // The implicit search config object is stored as text from toJsonImplicitSearchConfig and
        // parsed again by parseImplicitSearchConfig; a null result from the writer is stored as
        // NULL.
        final String _tmp_5 = converters.toJsonImplicitSearchConfig(entity.getImplicitSearchConfig());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_5);
        }
        // sortOrder is a nullable Integer; a null becomes NULL, and ORDER BY sortOrder in SQLite
        // places such rows before every numbered one, because NULL sorts lowest in ascending
        // order.
        if (entity.getSortOrder() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getSortOrder());
        }
      }
    };
  }

  /**
   * Writes the given categories through the shared insert adapter exactly as insertCategories
   * does; rows clashing with existing ones are skipped by the OR IGNORE clause.
   */
  @Override
  protected void cacheCategories(final List<Category> items) {
    // The two flags ask for a writable connection and a transaction, so the whole list is written
    // atomically and the caller's thread waits until the commit; calling this on the main thread
    // blocks it for the duration.
    DBUtil.performBlocking(database, false, true, _connection -> {
      // The adapter runs its statement once per element of the list; an empty list writes nothing,
      // and the lambda returns null because the write produces no value.
      __insertionAdapterOfCategory.insert(_connection, items);
      return null;
    });
  }

  /**
   * Public insert path; same transaction and OR IGNORE behaviour as cacheCategories, and a
   * successful commit invalidates Category so every live query here re-runs.
   */
  @Override
  public void insertCategories(final List<Category> categories) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      __insertionAdapterOfCategory.insert(_connection, categories);
      return null;
    });
  }

  /**
   * Builds one SQL string whose size depends on the id list, then returns LiveData that re-runs it
   * on each Category change. Rows qualify when their parentCategoryId is in the list and their
   * hidden flag passes, or, when includeSpecificCategories is true, when their own categoryId is
   * in the list. Requested ids sort first, then rows by sortOrder.
   */
  @Override
  public LiveData<List<Category>> loadCategoryHierarchy(final List<String> parentCategoryIds,
      final boolean includeHidden, final boolean includeSpecificCategories) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The WHERE has two branches joined by OR: children of the listed parents filtered by the
    // hidden rule, or the listed categories themselves when the flag allows it.
    _stringBuilder.append("SELECT * FROM Category WHERE ((parentCategoryId IN (");
    // The placeholder count is fixed here from the list size at call time; the same count is
    // reused in three IN lists, so the statement holds 3 × size + 2 parameters, for example 8 for
    // two ids.
    final int _inputSize = parentCategoryIds.size();
    // appendPlaceholders writes one ? per element separated by commas, so two ids give "?,?"; with
    // an empty list the IN list is empty, which SQLite accepts and evaluates as false.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isHidden IN (");
    _stringBuilder.append("?");
    // isHidden IN (?, 0) works as a switch: binding 1 accepts hidden (1) and visible (0) rows,
    // while binding 0 turns it into IN (0, 0) and accepts visible rows only; rows with NULL
    // isHidden match neither case.
    _stringBuilder.append(", 0)) OR (");
    _stringBuilder.append("?");
    // "? = 1" compares the bound flag itself, so with includeSpecificCategories false the whole
    // second branch is false and the categories named in the list are returned only if they also
    // qualify as children.
    _stringBuilder.append(" = 1 AND categoryId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, parentCategoryIds.size());
    // The sort key is -1 for any row whose categoryId is in the list and its sortOrder otherwise;
    // with ids a and b, row a gets key -1 while a child with sortOrder 5 gets 5, so a precedes it.
    // A row with NULL sortOrder gets a NULL key, which SQLite places before -1.
    _stringBuilder.append("))) ORDER BY CASE WHEN categoryId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, parentCategoryIds.size());
    // The second key orders rows whose first key ties, for instance several requested categories
    // that all share the key -1.
    _stringBuilder.append(") THEN -1 ELSE sortOrder END ASC, sortOrder ASC");
    // The text is built once per call and captured by the lambda, so every re-run prepares the
    // same SQL and binds the list again with the same size assumption.
    final String _sql = _stringBuilder.toString();
    // The query runs without a wrapping transaction (false) and is tied to the Category table; the
    // list passed in must keep its size after this call, because the lambda binds from it while
    // _inputSize was fixed here.
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByParentIds(_sql, parentCategoryIds, _inputSize, includeHidden, includeSpecificCategories, _connection));
  }

  /**
   * Reads every row of Category with no filter and no ORDER BY, so the order is whatever SQLite
   * yields; an empty table gives an empty list, never null.
   */
  private List<Category> queryAll(SQLiteConnection _connection) {
    // The statement is closed in the finally block whether mapping succeeds or throws, so a
    // failing converter does not leak it.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category");
    try {
      // Column positions are looked up by name once, before the row loop, so the mapping does not
      // depend on the physical column order of the table and each row reuses the same indexes.
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      // The list starts empty and grows one Category per row; callers receive it even when no row
      // was found.
      final List<Category> _result = new ArrayList<Category>();
      // step advances to the next row and returns false after the last one, ending the loop; every
      // field is read from the current row before the next call.
      while (_stmt.step()) {
        final Category _item;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        // navigationLevel is read as a long and narrowed to int without a null check, matching the
        // insert side that always stores a number there.
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        // The constructor receives the first five fields; every remaining column is applied
        // afterwards through setters on the same object.
        _item = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        // Any non-zero stored integer becomes true, so a stored 1 or 2 reads as true, 0 reads as
        // false and NULL stays null.
        _tmpIsHidden = _tmp == null ? null : _tmp != 0;
        _item.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item.setSizeGroup(_tmpSizeGroup);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        // parseStringList receives null when the column is NULL; its result for null decides what
        // the entity holds, since no default is substituted here.
        _item.setRefinementFilters(converters.parseStringList(_tmp_1));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item.setHighlightType(_tmpHighlightType);
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        // Tree column parsed with the reader that matches the writer used at bind position 20.
        _item.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_3));
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        // Config column parsed back into its object form; a NULL column passes null to the parser.
        _item.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_5));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          // sortOrder is narrowed from long to int; a NULL column stays null instead of becoming
          // 0.
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item.setSortOrder(_tmpSortOrder);
        _result.add(_item);
      }
      // Returned only after all rows are mapped; if any read or converter throws, the exception
      // propagates and the finally block still closes the statement.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same mapping as queryAll, restricted to rows with navigationLevel below 3, the same rows that
   * reload deletes.
   */
  private List<Category> queryShallow(SQLiteConnection _connection) {
    // Levels 0, 1 and 2 qualify and level 3 does not; the statement has no parameters, so nothing
    // is bound before reading.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category WHERE navigationLevel < 3");
    try {
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      // Collects every qualifying row; an empty result stays an empty list.
      final List<Category> _result = new ArrayList<Category>();
      while (_stmt.step()) {
        final Category _item;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _item = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp = null;
        } else {
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp == null ? null : _tmp != 0;
        _item.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item.setSizeGroup(_tmpSizeGroup);
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _item.setRefinementFilters(converters.parseStringList(_tmp_1));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item.setHighlightType(_tmpHighlightType);
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _item.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_3));
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _item.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_5));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item.setSortOrder(_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns rows for one brand at one navigation level, filtered by the hidden rule and ordered by
   * sortOrder; the caller supplies the connection, and the statement is closed before returning.
   */
  private List<Category> queryByBrandAndLevel(String brandId, int navigationLevel,
      boolean hidden, SQLiteConnection _connection) {
    // Three positional parameters: brandId at 1, navigationLevel at 2 and the hidden flag at 3,
    // matching the order of the question marks in the text.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category WHERE brandId = ? AND navigationLevel = ? AND isHidden IN (?, 0) ORDER BY sortOrder");
    try {
      int _argIndex = 1;
      // A null brandId is bound as NULL, and brandId = NULL is never true in SQL, so that call
      // returns an empty list rather than rows with a NULL brand.
      if (brandId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, brandId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, navigationLevel);
      _argIndex = 3;
      // The Boolean becomes 1 or 0 for the IN (?, 0) switch: true admits hidden and visible rows,
      // false admits visible rows only.
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final List<Category> _result = new ArrayList<Category>();
      // Rows arrive in sortOrder order, NULL values first, and the list keeps that order.
      while (_stmt.step()) {
        final Category _item;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _item = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _item.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _item.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _item.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item.setSortOrder(_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Runs the SQL built by getCategoriesByIds on the given connection; the parameter layout is the
   * id list first, then brandId, then the hidden flag.
   */
  private List<Category> queryByIdsAndBrand(String _sql, List<String> categoryIds,
      int _inputSize, String brandId, boolean hidden, SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Ids fill positions 1 through n in list order; a null id is bound as NULL and, under SQL IN
      // rules, never matches any row.
      int _argIndex = 1;
      for (String _item : categoryIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // The brand parameter follows the ids, so with three ids it sits at position 4; the position
      // is recomputed from _inputSize rather than taken from the loop counter, so both must agree
      // with the list size.
      _argIndex = 1 + _inputSize;
      if (brandId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, brandId);
      }
      // The hidden flag is the final parameter, at n + 2, for example 5 with three ids.
      _argIndex = 2 + _inputSize;
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final List<Category> _result = new ArrayList<Category>();
      // Row variables are named apart from the loop variable used for binding, and each mapped row
      // is added in the sortOrder order given by the query.
      while (_stmt.step()) {
        final Category _item_1;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _item_1 = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item_1.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item_1.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item_1.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item_1.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item_1.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item_1.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _item_1.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item_1.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _item_1.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item_1.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _item_1.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item_1.setSortOrder(_tmpSortOrder);
        _result.add(_item_1);
      }
      // An empty list comes back when no listed id matches for that brand and hidden setting.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Runs the SQL built by fetchCategories: ids at positions 1 through n and the hidden flag at n +
   * 1, with no brand condition.
   */
  private List<Category> queryByIdsAndHidden(String _sql, List<String> categoryIds, int _inputSize,
      boolean hidden, SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binds the ids in list order; duplicates simply repeat a value inside IN and do not
      // duplicate rows in the result.
      for (String _item : categoryIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // With two ids the flag lands at position 3; this must match the single placeholder appended
      // after the IN list.
      _argIndex = 1 + _inputSize;
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final List<Category> _result = new ArrayList<Category>();
      // Rows come out in whatever order SQLite produces, since the SQL carries no ORDER BY.
      while (_stmt.step()) {
        final Category _item_1;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _item_1 = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item_1.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item_1.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item_1.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item_1.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item_1.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item_1.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item_1.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _item_1.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item_1.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _item_1.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item_1.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _item_1.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item_1.setSortOrder(_tmpSortOrder);
        _result.add(_item_1);
      }
      // Never null; an empty list means no listed id passed the hidden filter.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Looks up a single Category by id, brand and name together with the hidden rule; the result is
   * the first matching row or null.
   */
  private Category queryByIdBrandName(String categoryId, String brandId, String name, boolean hidden,
      SQLiteConnection _connection) {
    // The query has no LIMIT, but only the first row is read: step is called once, so any further
    // matches are ignored and the choice among them follows SQLite's row order.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category WHERE categoryId = ? AND brandId = ? AND name = ? AND isHidden IN (?, 0)");
    try {
      int _argIndex = 1;
      // Each of the three text parameters follows the null-to-NULL rule, so passing null for any
      // of them yields no match and a null result.
      if (categoryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, categoryId);
      }
      _argIndex = 2;
      if (brandId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, brandId);
      }
      _argIndex = 3;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, name);
      }
      _argIndex = 4;
      // Hidden flag at position 4, after the three text parameters.
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final Category _result;
      // A single step decides the outcome: true means a row was found and is mapped, false means
      // the result is null.
      if (_stmt.step()) {
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        // The returned object is built with the same five-value constructor and setters as the
        // list readers, so every field is filled the same way.
        _result = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _result.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _result.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _result.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _result.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _result.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _result.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _result.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _result.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _result.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _result.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _result.setSortOrder(_tmpSortOrder);
      } else {
        // No matching row gives null, which the LiveData wrapping this method then delivers as its
        // value.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Finds one category by id within a brand under the hidden rule, returning null when none
   * qualifies.
   */
  private Category queryByIdAndBrand(String categoryId, String brandId, boolean hidden,
      SQLiteConnection _connection) {
    // LIMIT 1 stops SQLite after the first match; with no ORDER BY, which row wins among several
    // is not fixed by the query.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category WHERE categoryId = ? AND brandId = ? AND isHidden IN (?, 0) LIMIT 1");
    try {
      int _argIndex = 1;
      if (categoryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, categoryId);
      }
      _argIndex = 2;
      if (brandId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, brandId);
      }
      _argIndex = 3;
      // The Boolean maps to 1 or 0 at position 3 for the IN (?, 0) hidden switch.
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final Category _result;
      // Only one row is examined, consistent with the LIMIT in the SQL.
      if (_stmt.step()) {
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _result = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _result.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _result.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _result.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _result.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _result.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _result.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _result.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _result.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _result.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _result.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _result.setSortOrder(_tmpSortOrder);
      } else {
        // Null result when the id and brand pair is absent or its row fails the hidden filter.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Looks up one category by id alone under the hidden rule; brand and name are not checked, so a
   * result may come from any brand.
   */
  private Category queryById(String categoryId, boolean hidden, SQLiteConnection _connection) {
    // Two parameters: the id at 1 and the hidden flag at 2; LIMIT 1 keeps at most one row.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Category WHERE categoryId = ? AND isHidden IN (?, 0) LIMIT 1");
    try {
      int _argIndex = 1;
      // A null id is bound as NULL and therefore matches nothing, giving a null result.
      if (categoryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, categoryId);
      }
      _argIndex = 2;
      final int _tmp = hidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final Category _result;
      // If the step finds a row, every column is mapped into a new Category; otherwise the method
      // returns null.
      if (_stmt.step()) {
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _result = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _result.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _result.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _result.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _result.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_1;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _result.setSizeGroup(_tmpSizeGroup);
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _result.setRefinementFilters(converters.parseStringList(_tmp_2));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_3;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _result.setHighlightType(_tmpHighlightType);
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _result.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_4));
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _result.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _result.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_6));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _result.setSortOrder(_tmpSortOrder);
      } else {
        // Null when the id is unknown or its row is hidden while hidden is false.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Binds and runs the SQL from loadCategoryHierarchy. With ids a and b the layout is: a, b at
   * 1–2, includeHidden at 3, includeSpecificCategories at 4, a, b at 5–6 and a, b at 7–8.
   */
  private List<Category> queryByParentIds(String _sql, List<String> parentCategoryIds,
      int _inputSize, boolean includeHidden, boolean includeSpecificCategories,
      SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // The id list is bound three times: parent filter, explicit inclusion and ordering.
      int _argIndex = 1;
      // First copy of the ids fills positions 1 to n for the parentCategoryId IN list.
      for (String _item : parentCategoryIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // The hidden flag follows the first id block, at n + 1, for the isHidden IN (?, 0) switch.
      _argIndex = 1 + _inputSize;
      final int _tmp = includeHidden ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The inclusion flag sits at n + 2 and is compared with 1 inside the SQL, so only true
      // enables the categoryId branch.
      _argIndex = 2 + _inputSize;
      final int _tmp_1 = includeSpecificCategories ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      // Second copy of the ids starts at n + 3 and feeds the categoryId IN list of the OR branch.
      _argIndex = 3 + _inputSize;
      for (String _item_1 : parentCategoryIds) {
        if (_item_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item_1);
        }
        _argIndex++;
      }
      // Third copy starts at 2n + 3 and feeds the CASE expression in ORDER BY; with two ids it
      // fills 7 and 8, ending at 3n + 2 parameters.
      _argIndex = 3 + _inputSize + _inputSize;
      for (String _item_2 : parentCategoryIds) {
        if (_item_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item_2);
        }
        _argIndex++;
      }
      final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
      final int _columnIndexOfBrandId = SQLiteStatementUtil.getColumnIndex(_stmt, "brandId");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
      final int _columnIndexOfNavigationParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentId");
      final int _columnIndexOfNavigationLevel = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationLevel");
      final int _columnIndexOfParentCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryId");
      final int _columnIndexOfNavigationParentName = SQLiteStatementUtil.getColumnIndex(_stmt, "navigationParentName");
      final int _columnIndexOfHeadline = SQLiteStatementUtil.getColumnIndex(_stmt, "headline");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
      final int _columnIndexOfLayout = SQLiteStatementUtil.getColumnIndex(_stmt, "layout");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "description");
      final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
      final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndex(_stmt, "isHidden");
      final int _columnIndexOfSizeGroup = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeGroup");
      final int _columnIndexOfRefinementFilters = SQLiteStatementUtil.getColumnIndex(_stmt, "refinementFilters");
      final int _columnIndexOfIsHighlighted = SQLiteStatementUtil.getColumnIndex(_stmt, "isHighlighted");
      final int _columnIndexOfHighlightType = SQLiteStatementUtil.getColumnIndex(_stmt, "highlightType");
      final int _columnIndexOfParentCategoryTree = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTree");
      final int _columnIndexOfParentCategoryTreeNavigation = SQLiteStatementUtil.getColumnIndex(_stmt, "parentCategoryTreeNavigation");
      final int _columnIndexOfImplicitSearchConfig = SQLiteStatementUtil.getColumnIndex(_stmt, "implicitSearchConfig");
      final int _columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "sortOrder");
      final List<Category> _result = new ArrayList<Category>();
      // Rows are mapped in the two-key order set by the SQL: requested ids first, then ascending
      // sortOrder.
      while (_stmt.step()) {
        final Category _item_3;
        final String _tmpCategoryId;
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
        }
        final String _tmpBrandId;
        if (_stmt.isNull(_columnIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _stmt.getText(_columnIndexOfBrandId);
        }
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpNavigationParentId;
        if (_stmt.isNull(_columnIndexOfNavigationParentId)) {
          _tmpNavigationParentId = null;
        } else {
          _tmpNavigationParentId = _stmt.getText(_columnIndexOfNavigationParentId);
        }
        final int _tmpNavigationLevel;
        _tmpNavigationLevel = (int) (_stmt.getLong(_columnIndexOfNavigationLevel));
        _item_3 = new Category(_tmpCategoryId,_tmpBrandId,_tmpName,_tmpNavigationParentId,_tmpNavigationLevel);
        final String _tmpParentCategoryId;
        if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
          _tmpParentCategoryId = null;
        } else {
          _tmpParentCategoryId = _stmt.getText(_columnIndexOfParentCategoryId);
        }
        _item_3.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpNavigationParentName;
        if (_stmt.isNull(_columnIndexOfNavigationParentName)) {
          _tmpNavigationParentName = null;
        } else {
          _tmpNavigationParentName = _stmt.getText(_columnIndexOfNavigationParentName);
        }
        _item_3.setNavigationParentName(_tmpNavigationParentName);
        final String _tmpHeadline;
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null;
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline);
        }
        _item_3.setHeadline(_tmpHeadline);
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        _item_3.setTitle(_tmpTitle);
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        _item_3.setType(_tmpType);
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _item_3.setUrl(_tmpUrl);
        final String _tmpLayout;
        if (_stmt.isNull(_columnIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _stmt.getText(_columnIndexOfLayout);
        }
        _item_3.setLayout(_tmpLayout);
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        _item_3.setDescription(_tmpDescription);
        final String _tmpImage;
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage);
        }
        _item_3.setImage(_tmpImage);
        final Boolean _tmpIsHidden;
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfIsHidden)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
        }
        _tmpIsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
        _item_3.setHidden(_tmpIsHidden);
        final String _tmpSizeGroup;
        if (_stmt.isNull(_columnIndexOfSizeGroup)) {
          _tmpSizeGroup = null;
        } else {
          _tmpSizeGroup = _stmt.getText(_columnIndexOfSizeGroup);
        }
        _item_3.setSizeGroup(_tmpSizeGroup);
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfRefinementFilters)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfRefinementFilters);
        }
        _item_3.setRefinementFilters(converters.parseStringList(_tmp_3));
        final Boolean _tmpIsHighlighted;
        final Integer _tmp_4;
        if (_stmt.isNull(_columnIndexOfIsHighlighted)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsHighlighted));
        }
        _tmpIsHighlighted = _tmp_4 == null ? null : _tmp_4 != 0;
        _item_3.setHighlighted(_tmpIsHighlighted);
        final String _tmpHighlightType;
        if (_stmt.isNull(_columnIndexOfHighlightType)) {
          _tmpHighlightType = null;
        } else {
          _tmpHighlightType = _stmt.getText(_columnIndexOfHighlightType);
        }
        _item_3.setHighlightType(_tmpHighlightType);
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfParentCategoryTree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfParentCategoryTree);
        }
        _item_3.setParentCategoryTree(converters.parseParentCategoryTree(_tmp_5));
        final String _tmp_6;
        if (_stmt.isNull(_columnIndexOfParentCategoryTreeNavigation)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfParentCategoryTreeNavigation);
        }
        _item_3.setParentCategoryTreeNavigation(converters.parseStringList(_tmp_6));
        final String _tmp_7;
        if (_stmt.isNull(_columnIndexOfImplicitSearchConfig)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfImplicitSearchConfig);
        }
        _item_3.setImplicitSearchConfig(converters.parseImplicitSearchConfig(_tmp_7));
        final Integer _tmpSortOrder;
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
        }
        _item_3.setSortOrder(_tmpSortOrder);
        _result.add(_item_3);
      }
      // Returned list may mix children of the listed parents with the listed categories themselves
      // when inclusion was enabled.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Removes every Category row in one blocking transaction; all LiveData from this class re-run
   * afterwards and see an empty table.
   */
  @Override
  public void clearCategories() {
    DBUtil.performBlocking(database, false, true, _connection -> {
      // The DELETE has no WHERE, so it removes all rows; a single step executes it, and the
      // statement closes even if that step throws.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM Category");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes the rows with navigationLevel below 3, the same set queryShallow reads, leaving deeper
   * levels in place.
   */
  @Override
  public void reload() {
    DBUtil.performBlocking(database, false, true, _connection -> {
      // Levels 0, 1 and 2 are removed; level 3 and above survive until clearCategories or
      // deleteByParentCategoryId removes them.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM Category WHERE navigationLevel < 3");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes every row whose parentCategoryId equals the given value, inside a blocking
   * transaction.
   */
  @Override
  public void deleteByParentCategoryId(final String parentCategoryId) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM Category WHERE parentCategoryId = ?");
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL, and parentCategoryId = NULL is never true in SQL, so
        // that call deletes nothing.
        if (parentCategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentCategoryId);
        }
        // One step runs the DELETE; the number of removed rows is not reported back to the caller.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * LiveData over queryAll: every Category row with no filter, re-queried after each change to the
   * table.
   */
  @Override
  public LiveData<List<Category>> getRootCategories() {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryAll(_connection));
  }

  /**
   * LiveData over queryShallow: only rows whose navigationLevel is below 3.
   */
  @Override
  public LiveData<List<Category>> getSearchResults() {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryShallow(_connection));
  }

  /**
   * LiveData over queryByBrandAndLevel; the three arguments are captured and reused unchanged on
   * every re-run.
   */
  @Override
  public LiveData<List<Category>> loadCategoryPage(String brandId, int navigationLevel,
      boolean hidden) {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByBrandAndLevel(brandId, navigationLevel, hidden, _connection));
  }

  /**
   * Builds an IN list sized to categoryIds, adds the brand and hidden conditions, and returns
   * LiveData that re-runs the statement after each Category change.
   */
  @Override
  public LiveData<List<Category>> getCategoriesByIds(List<String> categoryIds, String brandId,
      boolean hidden) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM Category WHERE categoryId IN (");
    final int _inputSize = categoryIds.size();
    // One placeholder per id, so three ids produce "categoryId IN (?,?,?)", followed by the brand
    // and hidden parameters for five in total.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND brandId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND isHidden IN (");
    _stringBuilder.append("?");
    // Results are ordered by sortOrder ascending, NULL values first.
    _stringBuilder.append(", 0) ORDER BY sortOrder");
    final String _sql = _stringBuilder.toString();
    // The lambda reads categoryIds again on each run while _inputSize stays fixed, so the list
    // must keep its size for the bind positions to stay valid.
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByIdsAndBrand(_sql, categoryIds, _inputSize, brandId, hidden, _connection));
  }

  /**
   * Builds an IN list sized to categoryIds plus one hidden parameter and returns LiveData over
   * queryByIdsAndHidden.
   */
  @Override
  public LiveData<List<Category>> fetchCategories(List<String> categoryIds, boolean hidden) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM Category WHERE categoryId IN (");
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isHidden IN (");
    _stringBuilder.append("?");
    // The statement ends after the hidden filter with no ORDER BY, so result order is not set by
    // the query and may differ from the order of the ids passed in.
    _stringBuilder.append(", 0)");
    final String _sql = _stringBuilder.toString();
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByIdsAndHidden(_sql, categoryIds, _inputSize, hidden, _connection));
  }

  /**
   * LiveData holding one Category matched on id, brand and name, or null when none qualifies;
   * multiple matches yield the first one read.
   */
  @Override
  public LiveData<Category> loadProductsByFilter(String categoryId, String brandId, String name,
      boolean hidden) {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByIdBrandName(categoryId, brandId, name, hidden, _connection));
  }

  /**
   * Looks up the row whose own categoryId equals the given parentCategoryId, within the brand; it
   * yields that single category or null, not a list of its children.
   */
  @Override
  public LiveData<Category> loadSubCategories(String parentCategoryId, String brandId,
      boolean hidden) {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryByIdAndBrand(parentCategoryId, brandId, hidden, _connection));
  }

  /**
   * LiveData over queryById: one category by id under the hidden rule, or null.
   */
  @Override
  public LiveData<Category> getCategory(String categoryId, boolean hidden) {
    return database.getInvalidationTracker().createLiveData(new String[] {"Category"}, false, _connection -> queryById(categoryId, hidden, _connection));
  }

  /**
   * Returns the JDK's shared immutable empty list through a raw List type; adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
