/*
 * Room DAO code for the obbeRaConfig table. Each write runs through DBUtil.performBlocking as a
 * blocking call in a write transaction. Reads come through LiveData that the invalidation tracker
 * re-runs on every change to the table. Calling saveConfig and then applyConfig acts as an upsert:
 * the ignored insert leaves an existing sessionId row untouched, and the update then sets its
 * profileId.
 */
package obbera;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of the size service configuration (obbeRaConfig table, one row per session).
 */
public final class ObbeRaConfigDao extends ObbeRaConfigSync {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ObbeRaConfig> __insertAdapterOfObbeRaConfig;

  private final EntityDeleteOrUpdateAdapter<ObbeRaConfig> __updateAdapterOfObbeRaConfig;

  public ObbeRaConfigDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfObbeRaConfig = new EntityInsertAdapter<ObbeRaConfig>() {
      @Override
      protected String createQuery() {
        // OR IGNORE turns an insert that breaks a table constraint, such as an existing key, into
        // a silent no-op instead of an error.
        return "INSERT OR IGNORE INTO `obbeRaConfig` (`sessionId`,`profileId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final ObbeRaConfig entity) {
        statement.bindText(1, entity.getSessionId());
        // profileId may be null and is then bound as SQL NULL; sessionId is bound without a null
        // check.
        if (entity.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProfileId());
        }
      }
    };
    this.__updateAdapterOfObbeRaConfig = new EntityDeleteOrUpdateAdapter<ObbeRaConfig>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `obbeRaConfig` SET `sessionId` = ?,`profileId` = ? WHERE `sessionId` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final ObbeRaConfig entity) {
        statement.bindText(1, entity.getSessionId());
        if (entity.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProfileId());
        }
        // The WHERE key is the entity's own sessionId, so the row keeps its sessionId and only
        // profileId can change.
        statement.bindText(3, entity.getSessionId());
      }
    };
  }

  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void loadConfig() {
    // Removes every row in a write transaction. Observers of getConfigLiveData then receive null.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM obbeRaConfig");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void saveConfig(final ObbeRaConfig config) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfObbeRaConfig.insert(_connection, config);
      return null;
    });
  }

  @Override
  public void applyConfig(final ObbeRaConfig config) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Matches by sessionId. When no row has that sessionId, nothing changes and no row is added.
      __updateAdapterOfObbeRaConfig.handle(_connection, config);
      return null;
    });
  }

  @Override
  public LiveData<ObbeRaConfig> getConfigLiveData() {
    // The query re-runs each time obbeRaConfig is invalidated; false means it does not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"obbeRaConfig"}, false, (_connection) -> {
      // LIMIT 1 has no ORDER BY, so if several rows exist, SQLite picks which one is returned.
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM obbeRaConfig LIMIT 1");
      try {
        final int _cursorIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
        final int _cursorIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        // An empty table yields null rather than an exception.
        if (!_stmt.step()) {
          return null;
        }
        final String _tmpProfileId = _stmt.isNull(_cursorIndexOfProfileId) ? null : _stmt.getText(_cursorIndexOfProfileId);
        return new ObbeRaConfig(_stmt.getText(_cursorIndexOfSessionId), _tmpProfileId);
      } finally {
        _stmt.close();
      }
    });
  }
}
