/*
 * Stores state codes in the stateCodes table of the given Room database. saveStates inserts or
 * replaces rows, getStates observes the whole table as LiveData, and clear deletes every row. Both
 * writes run blocking, inside a write transaction.
 */
package returnlabel;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.brisadex.repositories.repository.config.state.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of the state codes (stateCodes table).
 */
public final class ReturnLabelDaoImpl extends ReturnLabelDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<State> __insertAdapterOfState;

  public ReturnLabelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfState = new EntityInsertAdapter<State>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE: a row that conflicts with a stored one, such as one with the same id,
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `stateCodes` (`id`,`code`,`state`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final State entity) {
        // Positions 1 to 3 follow the INSERT's column order (id, code, state), and each null field
        // is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCode());
        }
        if (entity.getState() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getState());
        }
      }
    };
  }

  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public LiveData<List<State>> getStates() {
    // The LiveData reruns the query whenever stateCodes is invalidated by a write, e.g. after
    // saveStates or clear.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stateCodes"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM stateCodes");
      try {
        // Columns are found by name, so row reading does not depend on the table's column order; a
        // missing column throws.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final List<State> _result = new ArrayList<State>();
        while (_stmt.step()) {
          // The id is read as a long and narrowed to int.
          final Integer _tmpId = _stmt.isNull(_cursorIndexOfId) ? null : (int) _stmt.getLong(_cursorIndexOfId);
          final String _tmpCode = _stmt.isNull(_cursorIndexOfCode) ? null : _stmt.getText(_cursorIndexOfCode);
          final String _tmpState = _stmt.isNull(_cursorIndexOfState) ? null : _stmt.getText(_cursorIndexOfState);
          _result.add(new State(_tmpId, _tmpCode, _tmpState));
        }
        return _result;
      } finally {
        // The statement is closed even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void saveStates(final List<State> states) {
    // Inserts the whole list in one write transaction, so either all rows are written or none are;
    // an empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfState.insert(_connection, states);
      return null;
    });
  }

  @Override
  public void clear() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM stateCodes");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
