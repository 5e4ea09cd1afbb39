/*
 * Room-backed data access for three tables, ContentStories, ContentStream and InstagramStream. It
 * writes entities through insert and update adapters that the constructor builds once, reads a
 * single story or Instagram stream by key, and empties each table on demand. Each write or clear
 * goes through DBUtil.performBlocking as a writable transaction that blocks the caller, and each
 * private ...InTx helper does the adapter work on the connection that call supplies. The two
 * observe methods wrap the row lookups in LiveData from the invalidation tracker, so a lookup runs
 * again whenever its table changes. One shared DatabaseConverters instance turns list fields into
 * text columns.
 */
package app.repository.stream;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.content.instagram.InstagramStream;
import com.brisadex.repositories.repository.content.stories.ValleVan;
import com.brisadex.repositories.repository.content.stories.StoryElement;
import com.brisadex.repositories.repository.content.stream.ContentStreamPage;
import com.brisadex.repositories.repository.settings.Gender;

import java.util.Collections;
import java.util.List;

public final class StreamDaoImpl extends ContentDao {

    private final RoomDatabase database;

    /**
     * One insert adapter per table, each using INSERT OR IGNORE: a row that would break a
     * uniqueness constraint is skipped without error, and the stored row stays as it was.
     */
    private final EntityInsertAdapter insertStoryAdapter;

    private final EntityInsertAdapter insertStreamAdapter;

    private final EntityInsertAdapter insertInstagramStreamAdapter;

    /**
     * One update adapter per table. Each SQL matches the row by the entity's own key, and OR
     * IGNORE skips an update that would break a constraint instead of failing.
     */
    private final EntityDeleteOrUpdateAdapter updateStoryAdapter;

    private final EntityDeleteOrUpdateAdapter updateStreamAdapter;

    private final EntityDeleteOrUpdateAdapter updateInstagramStreamAdapter;

    /**
     * Shared by every adapter and both lookups. It converts list fields to the text stored in the
     * storyElementscontent, stories and instastories columns, and the lookups use it to parse two
     * of those columns back.
     */
    private final DatabaseConverters converters = new DatabaseConverters();

    /**
     * Builds all six adapters up front. They hold only the SQL and the binding code, and they run
     * later on whatever connection a transaction supplies.
     */
    public StreamDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStoryAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // Placeholders are numbered from 1 in column order, so the bind indexes below must
                // follow this column list exactly.
                return "INSERT OR IGNORE INTO `ContentStories` (`pageContentId`,`pageTemplate`,`title`,`pageTitle`,`storyElementscontent`) VALUES (?,?,?,?,?)";
            }

            // Each nullable string is bound as NULL or as text. Column 5 gets NULL both when the
            // entity has no StoryElement and when the converter returns null for its content.
            protected void bindStory(SQLiteStatement statement, ValleVan entity) {
                if (entity.pageContentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.pageContentId);
                }

                if (entity.getPageTemplate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPageTemplate());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }

                if (entity.getPageTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPageTitle());
                }

                StoryElement storyElement = entity.getElements();
                if (storyElement != null) {
                    String contentString = StreamDaoImpl.this.converters.listToJsonVariant1(
                            storyElement.getContent());
                    if (contentString == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, contentString);
                    }
                } else {
                    statement.bindNull(5);
                }
            }

            // The base adapter passes Object. Any entity that is not a ValleVan throws
            // ClassCastException.
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindStory(statement, (ValleVan) entity);
            }
        };
        this.insertStreamAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `ContentStream` (`mainCategory`,`cgid`,`title`,`stories`) VALUES (?,?,?,?)";
            }

            // mainCategory has no null branch because categoryName always yields text. A missing
            // category therefore fails inside categoryName rather than storing NULL.
            protected void bindPage(SQLiteStatement statement, ContentStreamPage entity) {
                statement.bindText(1,
                        StreamDaoImpl.this.categoryName(entity.getMainCategory()));
                if (entity.getCgid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCgid());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }

                // The whole stories list is stored in one text column, and a null result from the
                // converter is stored as NULL.
                String storiesString = StreamDaoImpl.this.converters.listToJsonVariant1(
                        entity.getStories());
                if (storiesString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, storiesString);
                }

            }

            // Same cast rule as the story adapter: any entity that is not a ContentStreamPage
            // throws ClassCastException.
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindPage(statement, (ContentStreamPage) entity);
            }
        };
        this.insertInstagramStreamAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // streamName is the column that the lookup and the update adapter later use as the
                // row key.
                return "INSERT OR IGNORE INTO `InstagramStream` (`streamName`,`instagramLink`,`instastories`) VALUES (?,?,?)";
            }

            protected void bindStream(SQLiteStatement statement, InstagramStream entity) {
                if (entity.getStreamName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getStreamName());
                }

                if (entity.getInstagramLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getInstagramLink());
                }

                String instastoriesString = StreamDaoImpl.this.converters.listToJsonVariant1(
                        entity.getInstastories());
                if (instastoriesString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, instastoriesString);
                }

            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindStream(statement, (InstagramStream) entity);
            }
        };
        this.updateStoryAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // The key is bound twice, once in SET and again as parameter 6 in WHERE. The row
                // is found by the entity's current pageContentId, so the update can change every
                // other column but cannot move a row to a new key.
                return "UPDATE OR IGNORE `ContentStories` SET `pageContentId` = ?,`pageTemplate` = ?,`title` = ?,`pageTitle` = ?,`storyElementscontent` = ? WHERE `pageContentId` = ?";
            }

            protected void bindStory(SQLiteStatement statement, ValleVan entity) {
                if (entity.pageContentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.pageContentId);
                }

                if (entity.getPageTemplate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPageTemplate());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }

                if (entity.getPageTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPageTitle());
                }

                StoryElement storyElement = entity.getElements();
                if (storyElement != null) {
                    String contentString = StreamDaoImpl.this.converters.listToJsonVariant1(
                            storyElement.getContent());
                    if (contentString == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, contentString);
                    }
                } else {
                    statement.bindNull(5);
                }

                // A null pageContentId binds NULL here. In SQL, NULL = NULL is never true, so the
                // update then touches no row.
                if (entity.pageContentId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.pageContentId);
                }

            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindStory(statement, (ValleVan) entity);
            }
        };
        this.updateStreamAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // Rows are matched on the pair mainCategory and cgid. For example, an entity with
                // category FEMALE and cgid c1 updates only the row holding 'FEMALE' and 'c1', and
                // a null cgid matches no row.
                return "UPDATE OR IGNORE `ContentStream` SET `mainCategory` = ?,`cgid` = ?,`title` = ?,`stories` = ? WHERE `mainCategory` = ? AND `cgid` = ?";
            }

            protected void bindPage(SQLiteStatement statement, ContentStreamPage entity) {
                statement.bindText(1,
                        StreamDaoImpl.this.categoryName(entity.getMainCategory()));
                if (entity.getCgid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCgid());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }

                String storiesString = StreamDaoImpl.this.converters.listToJsonVariant1(
                        entity.getStories());
                if (storiesString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, storiesString);
                }

                // Parameters 5 and 6 repeat the key from parameters 1 and 2 for the WHERE clause.
                // categoryName is called again with the same constant, so both uses produce the
                // same string.
                statement.bindText(5,
                        StreamDaoImpl.this.categoryName(entity.getMainCategory()));
                if (entity.getCgid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCgid());
                }
            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindPage(statement, (ContentStreamPage) entity);
            }
        };
        this.updateInstagramStreamAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                return "UPDATE OR IGNORE `InstagramStream` SET `streamName` = ?,`instagramLink` = ?,`instastories` = ? WHERE `streamName` = ?";
            }

            protected void bindStream(SQLiteStatement statement, InstagramStream entity) {
                if (entity.getStreamName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getStreamName());
                }

                if (entity.getInstagramLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getInstagramLink());
                }

                String instastoriesString = StreamDaoImpl.this.converters.listToJsonVariant1(
                        entity.getInstastories());
                if (instastoriesString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, instastoriesString);
                }

                // The fourth parameter is the WHERE key. With a null streamName no row matches and
                // nothing changes.
                if (entity.getStreamName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getStreamName());
                }

            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                this.bindStream(statement, (InstagramStream) entity);
            }
        };
    }

    /**
     * Runs inside the transaction opened by the public write methods. It returns null only because
     * the performBlocking block must return a value.
     */
    private Object insertStoryInTx(ValleVan story, SQLiteConnection connection) {
        insertStoryAdapter.insert(connection, story);
        return null;
    }

    private Object insertInstagramStreamInTx(InstagramStream instagramStream,
            SQLiteConnection connection) {
        insertInstagramStreamAdapter.insert(connection, instagramStream);
        return null;
    }

    /**
     * Runs the UPDATE for one entity on the transaction's connection; any result of handle is
     * discarded.
     */
    private Object updateStoryInTx(ValleVan story, SQLiteConnection connection) {
        updateStoryAdapter.handle(connection, story);
        return null;
    }

    private Object updateInstagramStreamInTx(InstagramStream instagramStream,
            SQLiteConnection connection) {
        updateInstagramStreamAdapter.handle(connection, instagramStream);
        return null;
    }

    /**
     * Maps each Gender constant to the exact text stored in mainCategory. A null gender makes the
     * switch throw NullPointerException, and any constant not listed throws
     * IllegalArgumentException. Changing a returned string would stop rows already stored from
     * matching the update's WHERE clause.
     */
    private String categoryName(Gender gender) {
        switch (gender) {
            case MALE:
                return "MALE";
            case FEMALE:
                return "FEMALE";
            case KIDS:
                return "KIDS";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException(
                        "Can't convert enum to string, unknown enum value: " + gender);
        }
    }

    /**
     * No type converters are declared for this DAO, so the list is empty. Collections.EMPTY_LIST
     * is immutable.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void clearCache() {
        // The arguments false and true ask for a writable connection inside a transaction. The
        // block deletes every row of InstagramStream and leaves the other two tables alone.
        DBUtil.performBlocking(this.database, false, true,
                conn -> {
                    String sql = "DELETE FROM InstagramStream";
                    SQLiteStatement stmt = conn.prepare(sql);
                    // finally closes the prepared statement even when step throws, so the
                    // statement is not left open on the connection.
                    try {
                        stmt.step();
                    } finally {
                        stmt.close();
                    }
                    return null;
                });
    }

    /**
     * Runs on the connection that the LiveData query supplies. It binds the name, steps once, and
     * builds an InstagramStream from the first row, or returns null when no row matches.
     */
    private InstagramStream findInstagramStreamByName(String streamName,
            SQLiteConnection connection) {
        String sql = "SELECT * FROM InstagramStream WHERE streamName = ?";
        SQLiteStatement statement = connection.prepare(sql);
        InstagramStream result = null;
        try {
            // A null name binds NULL, which never equals any value in SQL, so the result is then
            // null.
            if (streamName == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, streamName);
            }

            // Columns are looked up by name, so reading does not depend on the column order that
            // SELECT * returns.
            final int streamNameColumnIndex = SQLiteStatementUtil.getColumnIndex(statement, "streamName");
            final int instagramLinkColumnIndex = SQLiteStatementUtil.getColumnIndex(statement,
                    "instagramLink");
            final int instastoriesColumnIndex = SQLiteStatementUtil.getColumnIndex(statement,
                    "instastories");

            // Only one step is taken: if several rows shared the name, only the first one returned
            // would be read.
            if (statement.step()) {
                final String _tmpStreamName;
                if (statement.isNull(streamNameColumnIndex)) {
                    _tmpStreamName = null;
                } else {
                    _tmpStreamName = statement.getText(streamNameColumnIndex);
                }
                final String _tmpInstagramLink;
                if (statement.isNull(instagramLinkColumnIndex)) {
                    _tmpInstagramLink = null;
                } else {
                    _tmpInstagramLink = statement.getText(instagramLinkColumnIndex);
                }
                final String _tmpInstastories;
                if (statement.isNull(instastoriesColumnIndex)) {
                    _tmpInstastories = null;
                } else {
                    _tmpInstastories = statement.getText(instastoriesColumnIndex);
                }
                List _tmpInstastoriesParsed;
                // The instastories text is parsed back into a list here; a NULL column passes null
                // to the converter.
                _tmpInstastoriesParsed = this.converters.parseInstastories(_tmpInstastories);
                result = new InstagramStream(_tmpStreamName, _tmpInstagramLink,
                        _tmpInstastoriesParsed);
            }
            return result;
        } finally {
            statement.close();
        }
    }

    @Override
    public void clearStories() {
        // Same transactional pattern as clearCache, but it empties only ContentStories.
        DBUtil.performBlocking(this.database, false, true,
                conn -> {
                    String sql = "DELETE FROM ContentStories";
                    SQLiteStatement stmt = conn.prepare(sql);
                    try {
                        stmt.step();
                    } finally {
                        stmt.close();
                    }
                    return null;
                });
    }

    /**
     * Builds a ValleVan from the first matching row, or returns null when none matches. Unlike the
     * stream lookup, it fills the entity through its public field and setters after calling the
     * no-argument constructor.
     */
    private ValleVan findStoryById(String pageContentId, SQLiteConnection connection) {
        String sql = "SELECT * FROM ContentStories where pageContentId = ?";
        SQLiteStatement statement = connection.prepare(sql);
        ValleVan result = null;
        try {
            if (pageContentId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, pageContentId);
            }

            final int pageContentIdColumnIndex = SQLiteStatementUtil.getColumnIndex(statement,
                    "pageContentId");
            final int pageTemplateColumnIndex = SQLiteStatementUtil.getColumnIndex(statement,
                    "pageTemplate");
            final int titleColumnIndex = SQLiteStatementUtil.getColumnIndex(statement, "title");
            final int pageTitleColumnIndex = SQLiteStatementUtil.getColumnIndex(statement, "pageTitle");
            final int storyElementscontentColumnIndex = SQLiteStatementUtil.getColumnIndex(statement,
                    "storyElementscontent");

            if (statement.step()) {
                final StoryElement _tmpElements;
                // A StoryElement is created only when the content column has a value. A NULL
                // column gives the entity null elements rather than an empty StoryElement.
                if (!statement.isNull(storyElementscontentColumnIndex)) {
                    final String _tmpStoryElementscontent;
                    if (statement.isNull(storyElementscontentColumnIndex)) {
                        _tmpStoryElementscontent = null;
                    } else {
                        _tmpStoryElementscontent = statement.getText(
                                storyElementscontentColumnIndex);
                    }
                    List _tmpContentParsed;
                    _tmpContentParsed = this.converters.parseContentElements(
                            _tmpStoryElementscontent);
                    _tmpElements = new StoryElement(_tmpContentParsed);
                } else {
                    _tmpElements = null;
                }
                final ValleVan _item = new ValleVan();

                final String _tmpPageContentId;
                if (statement.isNull(pageContentIdColumnIndex)) {
                    _tmpPageContentId = null;
                } else {
                    _tmpPageContentId = statement.getText(pageContentIdColumnIndex);
                }
                // pageContentId is assigned directly as a field, which matches how the adapters
                // read it. The other columns go through setters.
                _item.pageContentId = _tmpPageContentId;
                final String _tmpPageTemplate;
                if (statement.isNull(pageTemplateColumnIndex)) {
                    _tmpPageTemplate = null;
                } else {
                    _tmpPageTemplate = statement.getText(pageTemplateColumnIndex);
                }
                _item.setPageTemplate(_tmpPageTemplate);
                final String _tmpTitle;
                if (statement.isNull(titleColumnIndex)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = statement.getText(titleColumnIndex);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpPageTitle;
                if (statement.isNull(pageTitleColumnIndex)) {
                    _tmpPageTitle = null;
                } else {
                    _tmpPageTitle = statement.getText(pageTitleColumnIndex);
                }
                _item.setPageTitle(_tmpPageTitle);
                _item.setElements(_tmpElements);
                result = _item;
            }
            return result;
        } finally {
            statement.close();
        }
    }

    @Override
    public void clearStreams() {
        // Same transactional pattern again, this time emptying only ContentStream.
        DBUtil.performBlocking(this.database, false, true,
                conn -> {
                    String sql = "DELETE FROM ContentStream";
                    SQLiteStatement stmt = conn.prepare(sql);
                    try {
                        stmt.step();
                    } finally {
                        stmt.close();
                    }
                    return null;
                });
    }

    @Override
    public LiveData observeInstagramStream(String streamName) {
        // The LiveData runs the lookup when it becomes active and again after any write to
        // InstagramStream, even a write to a different row. The false argument means the lookup is
        // not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"InstagramStream"}, false, (con) -> {
                    return this.findInstagramStreamByName(streamName, con);
                });
    }

    @Override
    public LiveData observeStory(String pageContentId) {
        // Tracks ContentStories the same way, so any insert, update or clear of that table makes
        // observers receive a freshly read story, which may be null.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ContentStories"}, false, (con) -> {
                    return this.findStoryById(pageContentId, con);
                });
    }

    @Override
    protected void insertStream(InstagramStream stream) {
        // Blocks the caller while the insert runs in its own writable transaction. A stream that
        // conflicts with a stored row is dropped by INSERT OR IGNORE.
        DBUtil.performBlocking(this.database, false, true,
                (connection) -> {
                    return this.insertInstagramStreamInTx(stream, connection);
                });
    }

    @Override
    protected void insertStory(ValleVan story) {
        // Same blocking transaction as insertStream, this time for one ValleVan row in
        // ContentStories.
        DBUtil.performBlocking(this.database, false, true,
                (connection) -> {
                    return this.insertStoryInTx(story, connection);
                });
    }

    @Override
    protected void deleteStream(InstagramStream stream) {
        DBUtil.performBlocking(this.database, false, true,
                (connection) -> {
                    return this.updateInstagramStreamInTx(stream, connection);
                });
    }

    @Override
    protected void deleteStory(ValleVan story) {
        DBUtil.performBlocking(this.database, false, true,
                (connection) -> {
                    return this.updateStoryInTx(story, connection);
                });
    }

}
