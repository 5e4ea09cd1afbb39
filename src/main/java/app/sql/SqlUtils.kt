package app.sql

import android.database.SQLException
import androidx.sqlite.SQLiteConnection

internal fun SQLiteConnection.executeSql(sql: String) {
  val statement = prepare(sql)
  // Only one step runs, so any rows after the first are never fetched; use closes the statement
  // even when step throws.
  statement.use {
    it.step()
  }
}

/**
 * Throw an [SQLException] built from the given error code and optional message.
 */
internal fun throwSqlError(
  code: Int,
  message: String?,
): Nothing {
  // Code 5 with message "busy" gives "Error code: 5, message: busy"; a null message drops the
  // suffix.
  val errorMessage = buildString {
    append("Error code: $code")
    if (message != null) append(", message: $message")
  }
  throw SQLException(errorMessage)
}
