/*
 * Schema for the dialogs table, which holds per-dialog state along with a conversation_id column,
 * plus an upgrade hook that only logs.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger2;

/**
 * The table holding info about dialogs
 */
public class DialogsTable implements TableSchema {

	@Override
	public String tableName() {
		return "dialogs";
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only logs; the table itself is created by ConversationsTable's migration from versions
		// below 6.
		if (newVersion == 6) {
			Logger2.INSTANCE.info("DialogsTable", "It's the version of this table's arrival");
		}
	}

	@Override
	public String createTableSql() {
		// A repeated dialog_id is skipped on insert because of ON CONFLICT IGNORE; numeric fields
		// default to -1 and the request counter to 0.
		return "create table " + tableName() + "("
				+ "_id integer primary key autoincrement,"
				+ "dialog_id text unique,"
				+ "conversation_id text,"
				+ "dialog_type text,"
				+ "channel_type text,"
				+ "brand_id text,"
				+ "target_id text,"
				+ "assigned_agent_id text,"
				+ "unread_msg_count integer default -1,"
				+ "start_timestamp big int not null,"
				+ "request_id big int,"
				+ "ttr_type integer,"
				+ "last_server_sequence integer default -1,"
				+ "csat_status long default -1,"
				+ "end_timestamp long default -1,"
				+ "close_reason integer default -1,"
				+ "concurrent_requests_counter integer default 0,"
				+ "state integer, UNIQUE ( dialog_id) ON CONFLICT IGNORE" + ");";
	}

	@Override
	public String getName() {
		return "DialogsTable";
	}
}
