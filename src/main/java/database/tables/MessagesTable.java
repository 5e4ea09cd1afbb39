/*
 * Schema for the messages table and its upgrade. Below version 6 the table is rebuilt and its rows
 * are copied into the new column set. At version 6, only the metadata column is added.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger2;

/**
 * The table holding info about texts exchanged with other users
 */
public class MessagesTable implements TableSchema {

	@Override
	public String tableName() {
		return "messages";
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Rename, recreate and copy keeps the name messages while moving old rows; the elapsed
		// milliseconds are logged.
		if (oldVersion < 6) {
			long startTime = System.currentTimeMillis();
			db.execSQL("ALTER TABLE " + tableName() + " RENAME TO " + (tableName() + "Old"));
			db.execSQL(createTableSql());
			String fields = "eventId, serverSequence, dialogId, text, contentType, type, status, originatorId, timeStamp, encryptVer";
			// Old rows get eventId from their numeric _id cast to text, so _id 42 becomes '42',
			// and get dialogId from the old convID column.
			String values = "cast" + "(_id as text) , " + "serverSequence, convID, text, contentType, type, status, originatorId, timeStamp, encryptVer";
			// The columns pair by position; new _id values come from autoincrement, and distinct
			// old _id values keep eventId unique.
			db.execSQL("insert into " + tableName() + " (" +  fields + ") select " + values  + " from " + tableName() + "Old");
			db.execSQL("DROP TABLE " + tableName() + "Old");
			long endTime = System.currentTimeMillis();
			Logger2.INSTANCE.debug("MessagesTable", "Finished upgrading Messages table total time = " + (endTime - startTime));
		}
		// The recreated table already has the metadata column
		else if (oldVersion < 7) {
			// Reached only when oldVersion is exactly 6, whose rebuilt table lacks metadata.
			db.execSQL("alter table messages add metadata text");
		}
	}

	@Override
	public String createTableSql() {
		return "create table " + tableName() + "("
				+ "_id integer primary key autoincrement,"
				+ "eventId text UNIQUE,"
				+ "serverSequence integer,"
				+ "dialogId text,"
				+ "text text not null,"
				+ "contentType text not null,"
				+ "type integer not null,"
				+ "status integer not null,"
				+ "originatorId text,"
				+ "timeStamp big int not null,"
				+ "encryptVer integer not null,"
				+ "metadata text"
				+ ");";
	}

	@Override
	public String getName() {
		return "MessagesTable";
	}
}
