/*
 * Schema for the conversations table, with a migration for databases older than version 6. The
 * migration renames the old table, recreates it with snake_case columns and copies the rows
 * across. It also creates the dialogs table from DialogsTable and gives it one MAIN, MESSAGING
 * dialog per old conversation row, then drops the old table.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger2;

public class ConversationsTable implements TableSchema{

	@Override
	public String tableName() {
		return "conversations";
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 6) {
			Logger2.INSTANCE.debug("ConversationsTable" , "**** Migrating from old DB version (" + oldVersion + ") to new DB version (" + newVersion + ") ****");
			// Renaming first keeps the old rows readable while createTableSql builds the new table
			// under the original name.
			db.execSQL("ALTER TABLE " + tableName() + " RENAME TO " + (tableName() + "Old"));
			db.execSQL(createTableSql());
			String fields = "conversation_id, brand_id, target_id, unread_msg_count, start_timestamp, end_timestamp, request_id, ttr_type, csat_status, close_reason, concurrent_requests_counter, state";
			String oldfields = "conversationId, brandId, targetId, unread_msg, start_time, close_time, request_id, ttr_type, showed_csat, close_reason, updating_in_progress_semaphore, state";
			// The two lists pair by position, so unread_msg fills unread_msg_count, showed_csat
			// fills csat_status and updating_in_progress_semaphore fills
			// concurrent_requests_counter.
			db.execSQL("insert into " + tableName() + " (" +  fields + ") select " + oldfields + " from " + tableName() + "Old");
			db.execSQL(new DialogsTable().createTableSql());
			String oldDialogFields = "conversation_id, dialog_id, dialog_type, channel_type, brand_id, target_id, assigned_agent_id, last_server_sequence, unread_msg_count, start_timestamp, end_timestamp, request_id, ttr_type, csat_status, close_reason, state, concurrent_requests_counter";
			String newDialogFields = "conversationId, conversationId, 'MAIN' as dialog_type, 'MESSAGING' as channel_type, brandId, targetId, assignedAgentId, last_server_sequence, unread_msg, start_time, close_time, request_id, ttr_type, showed_csat, close_reason, state, updating_in_progress_semaphore";
			// conversationId is selected twice, filling both conversation_id and dialog_id, and
			// the quoted constants set dialog_type and channel_type on every copied row.
			db.execSQL("insert into dialogs (" + oldDialogFields + ") select " + newDialogFields + " from " + tableName() + "Old");
			// Dropped only after both copies have read from it.
			db.execSQL("DROP TABLE " + tableName() + "Old");
		}
	}

	@Override
	public String createTableSql() {
		// The ON CONFLICT IGNORE clause makes an insert with an existing conversation_id get
		// skipped instead of failing.
		return "create table " + tableName() + "("
				+ "_id integer primary key autoincrement,"
				+ "conversation_id text unique,"
				+ "brand_id text,"
				+ "target_id text,"
				+ "unread_msg_count integer default -1,"
				+ "start_timestamp big int not null,"
				+ "request_id big int,"
				+ "ttr_type integer,"
				+ "csat_status long default -1,"
				+ "end_timestamp long default -1,"
				+ "close_reason integer default -1,"
				+ "concurrent_requests_counter integer default 0,"
				+ "state integer, UNIQUE ( conversation_id) ON CONFLICT IGNORE" + ");";
	}

	@Override
	public String getName(){
		return "ConversationsTable";
	}
}
