/*
 * Reads and writes rows of the files table. Each row is tied to a message row through
 * relatedMessageRowID and tracks a local copy path and its timestamp, a remote path, the type, a
 * preview and the load status. Most operations return a DbTask that does nothing until executed,
 * while updateSwiftPath and updateLoadStatus queue their writes with Delay.post. Two join queries
 * link files to messages and messages to dialogs to list or count local copies for one target; the
 * list comes oldest first by localUrlTimestamp. Each cursor-based lookup closes its cursor in a
 * finally block.
 */
package app.conversation;

import android.content.ContentValues;
import android.database.Cursor;

import database.tables.FilesTable.FileLoadStatus;

import db.DbTable;
import db.DbTask;
import db.Delay;

import java.util.ArrayList;

import app.logging.Logger2;
import core.SdkInstance;

public class FilesTable extends DbTable {
	/**
	 * Varargs callback; updateLoadStatus calls it with an empty Void array after the status row is
	 * written.
	 */
	public interface Callback2 {
		void call(Object... args);
		}

	public FilesTable() {
		super("files");
		}

	/**
	 * Resets every row holding this local url to an empty url with NOT_STARTED status, and tells
	 * the messages table to drop its reference to the first matching row. The lookup must come
	 * before the update, because afterwards no row matches the url. When nothing matched, -1 is
	 * passed. The task yields the number of rows changed.
	 */
	public DbTask clearLocalUrl(String localUrl) {
		return new DbTask(() -> {
			Logger2.INSTANCE.debug("AmsFiles", "query: searching and removing localUrl: " + localUrl);
			ContentValues values = new ContentValues();
			values.put("localUrl", "");
			values.put("loadStatus", FileLoadStatus.NOT_STARTED.ordinal());
			FileInfo fileInfo = findByLocalUrl(localUrl);
			long fileRowId = (fileInfo != null) ? fileInfo.getId() : -1;
			// This is the count of rows updated, not rows remaining.
			int recordsLeft = getDatabase().update(values, "localUrl=?", new String[]{localUrl});
			SdkInstance.getInstance().getController().messages.clearFileReference(fileRowId);
			Logger2.INSTANCE.debug("AmsFiles", "query: removed " + recordsLeft + " records");
			return recordsLeft;
			});
		}

	/**
	 * Returns only the first match; null when the cursor is null or empty.
	 */
	private FileInfo findByLocalUrl(String localUrl) {
		String selection = "localUrl=? ";
		String[] selectionArgs = {localUrl};
		Cursor fileInfoCursor = getDatabase().query(null, selection, selectionArgs, null, null, null);

		try {
			if (fileInfoCursor != null && fileInfoCursor.moveToFirst()) {
				return FileInfo.fromCursor(fileInfoCursor);
				}
			else {
				return null;
				}
			}
		finally {
			if (fileInfoCursor != null) fileInfoCursor.close();
			}
		}

	/**
	 * Stamps the current time along with the new url; that timestamp is the sort key in
	 * getOldestLocalPaths.
	 */
	public DbTask updateLocalUrl(long fileId, String localUrl) {
		return new DbTask(() -> {
			ContentValues args = new ContentValues();
			args.put("localUrl", localUrl);
			args.put("localUrlTimestamp", System.currentTimeMillis());
			getDatabase().update(args, "_id =? ", new String[] { String.valueOf(fileId)});
			return null;
			});
		}

	/**
	 * The write runs later through Delay.post, so it may not be done when this method returns.
	 */
	public void updateSwiftPath(final Long fileId, final String swiftPath) {
		Delay.post(() -> {
			ContentValues args = new ContentValues();
			args.put("swiftPath", swiftPath);
			getDatabase().update(args, "_id =? ", new String[] { String.valueOf(fileId)});
			});
		}

	/**
	 * The callback may be null; when given, it runs on the posted job after the update.
	 */
	public void updateLoadStatus(final long fileId, final FileLoadStatus status, final Callback2 callback) {
		Delay.post(() -> {
			ContentValues result = new ContentValues();
			result.put("loadStatus", status.ordinal());
			getDatabase().update(result, "_id =? ", new String[] { String.valueOf(fileId)});
			Logger2.INSTANCE.debug("AmsFiles", "updateStatus :" + status + " file:" + fileId);
			if (callback != null) callback.call(new Void[0]);
			});
		}

	/**
	 * Links the file to message row rowId, and the task yields the result of insert. The local url
	 * and its timestamp are written only when the url is non-null.
	 */
	public DbTask insertFile(final long rowId, final FileInfo fileInfo) {
		return new DbTask(() -> {
			Logger2.INSTANCE.debug("AmsFiles", "Adding file: " + fileInfo.getLocalUrl() + " type: " + fileInfo.getFileType());
			ContentValues values = new ContentValues();
			String preview = fileInfo.getPreview();
			values.put("preview", preview);

			if (fileInfo.getLocalUrl() != null) {
				values.put("localUrl", fileInfo.getLocalUrl());
				values.put("localUrlTimestamp", System.currentTimeMillis());
				}

			values.put("fileType", fileInfo.getFileType());
			// Stored as the enum ordinal, so reordering FileLoadStatus changes how existing rows
			// read back.
			values.put("loadStatus", fileInfo.getLoadStatus().ordinal());
			values.put("swiftPath", fileInfo.getSwiftPath());
			values.put("relatedMessageRowID", rowId);
			return getDatabase().insert(values);
			});
		}

	public DbTask getFile(final long fileId) {
		return new DbTask(() -> findById(fileId));
		}

	/**
	 * Returns null when no row has this id.
	 */
	public FileInfo findById(long fileId) {
		String query = "SELECT * FROM files WHERE _id=? ";
		String param = String.valueOf(fileId);
		Cursor cursor = getDatabase().rawQuery(query, param);

		try {
			if (cursor != null && cursor.moveToFirst()) {
				return FileInfo.fromCursor(cursor);
				}
			else {
				return null;
				}
			}
		finally {
			if (cursor != null) cursor.close();
			}
		}

	/**
	 * Returns only the first file linked to the message, or null.
	 */
	public FileInfo findByRelatedMessageId(long relatedMessageId) {
		String query = "SELECT * FROM files WHERE relatedMessageRowID=? ";
		String param = String.valueOf(relatedMessageId);
		Cursor cursor = getDatabase().rawQuery(query, param);

		try {
			if (cursor != null && cursor.moveToFirst()) {
				return FileInfo.fromCursor(cursor);
				}
			else {
				return null;
				}
			}
		finally {
			if (cursor != null) cursor.close();
			}
		}

	/**
	 * Keeps rows of the given target that have a non-empty local url and returns up to limit urls
	 * in ascending localUrlTimestamp order. Example: limit 2 with three matches stamped 10, 30 and
	 * 20 yields the urls stamped 10 and 20.
	 */
	public DbTask getOldestLocalPaths(String targetId, int limit, String fileTypes) {
		return new DbTask(() -> {
			ArrayList<String> results = new ArrayList<>();
			StringBuilder query = new StringBuilder();
			query.append("select ");
			query.append("localUrl");
			query.append(" from ");
			query.append("files");
			query.append(", ");
			query.append("messages");
			query.append(", ");
			query.append("dialogs");
			query.append(" where ");
			query.append("dialogs");
			query.append(".");
			query.append("target_id");
			query.append("=");
			query.append("?");
			query.append(" and ");
			query.append("localUrl");
			query.append(" <> '' ");            // local urls should be not empty

			// fileTypes goes in verbatim as the body of an IN list compared against the lowercased
			// column, so it must be comma-separated quoted lowercase values; null drops the type
			// filter.
			if (fileTypes != null) {
				query.append(" and ");
				query.append("LOWER(");
				query.append("files");
				query.append(".");
				query.append("fileType");
				query.append(") in (");
				query.append(fileTypes);
				query.append(") ");
				}

			query.append(" and ");
			query.append("dialogs");
			query.append(".");
			query.append("dialog_id");
			query.append("=");
			query.append("messages");
			query.append(".");
			query.append("dialogId");
			query.append(" and ");
			query.append("files");
			query.append(".");
			query.append("relatedMessageRowID");
			query.append("=");
			query.append("messages");
			query.append(".");
			query.append("_id");
			query.append(" order by ");
			query.append("localUrlTimestamp");
			query.append(" limit ");
			query.append(limit);
			query.append(";");
			String queryStr = query.toString();
			Logger2.INSTANCE.debug("AmsFiles", "query: " + queryStr);
			Cursor cursor = getDatabase().rawQuery(queryStr, targetId);

			try {
				if (cursor != null && cursor.moveToFirst()) {
					do {
						String localUrl = cursor.getString(0);
						Logger2.INSTANCE.debug("AmsFiles", "getMultipleOldestLocalPathFromDB: Add to list old file with local url: " + localUrl);
						results.add(localUrl);
						} while (cursor.moveToNext());
					}
				}
			finally {
				if (cursor != null) cursor.close();
				}

			return results;
			});
		}

	/**
	 * Uses the same joins and filters as getOldestLocalPaths, without ordering or limit, and
	 * yields 0 when no row comes back.
	 */
	public DbTask countLocalFiles(String targetId, String fileTypes) {
		return new DbTask(() -> {
			StringBuilder query = new StringBuilder();
			query.append("select ");
			query.append("count(*)");
			query.append(" from ");
			query.append("files");
			query.append(", ");
			query.append("messages");
			query.append(", ");
			query.append("dialogs");
			query.append(" where ");
			query.append("dialogs");
			query.append(".");
			query.append("target_id");
			query.append("=");
			query.append("?");
			query.append(" and ");
			query.append("localUrl");
			query.append(" <> '' ");            // local urls should be not empty

			if (fileTypes != null) {
				query.append(" and ");
				query.append("LOWER(");
				query.append("files");
				query.append(".");
				query.append("fileType");
				query.append(") in (");
				query.append(fileTypes);
				query.append(") ");
				}

			query.append(" and ");
			query.append("dialogs");
			query.append(".");
			query.append("dialog_id");
			query.append("=");
			query.append("messages");
			query.append(".");
			query.append("dialogId");
			query.append(" and ");
			query.append("files");
			query.append(".");
			query.append("relatedMessageRowID");
			query.append("=");
			query.append("messages");
			query.append(".");
			query.append("_id");
			String queryStr = query.toString();
			Cursor cursor = getDatabase().rawQuery(queryStr, targetId);

			try {
				if (cursor != null && cursor.moveToFirst()) {
					int count = cursor.getInt(0);
					Logger2.INSTANCE.debug("AmsFiles", "query: number of records with localUrl: " + count);
					return count;
					}
				else {
					return 0;
					}
				}
			finally {
				if (cursor != null) cursor.close();
				}
			});
		}
	}
