/*
 * Schema for the files table, which stores each file's paths, type and load status, along with the
 * enum of load stages.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

public class FilesTable implements TableSchema {

	@Override
	public String tableName() {
		return "files";
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Created from scratch only for databases older than version 4; later versions leave it
		// alone.
		if (oldVersion < 4) {
			db.execSQL(createTableSql());
		}
	}

	@Override
	public String createTableSql() {
		// relatedMessageRowID defaults to -1 when no message row is given.
		return "create table " + tableName() + "("
				+ "_id integer primary key autoincrement,"
				+ "preview text,"
				+ "swiftPath text,"
				+ "fileType text,"
				+ "localUrl text,"
				+ "loadStatus integer,"
				+ "localUrlTimestamp big int,"
				+ "relatedMessageRowID integer default -1"
				+ ");";
	}

	@Override
	public String getName() {
		return "FilesTable";
	}

	/**
	 * Stages of a file transfer, from NOT_STARTED through upload or download to completion or an
	 * error state.
	 */
	public enum FileLoadStatus {
		NOT_STARTED,
		PROCESSING,
		REQUESTING_URL,
		UPLOADING,
		DOWNLOADING,
		COMPLETED,
		FAILED,
		PREVIEW_ERROR,
		TOKEN_EXPIRED
	}
}
