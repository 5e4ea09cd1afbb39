// Stand-in for the evdedex messaging SDK's file row (no registry serves the SDK): one row of database/tables' files table.
package app.conversation;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import database.tables.FilesTable.FileLoadStatus;

public class FileInfo {
    private long id = -1;
    private String preview;
    private String swiftPath;
    private String localUrl;
    private String fileType;
    private FileLoadStatus loadStatus = FileLoadStatus.NOT_STARTED;
    private long relatedMessageRowId;

    /** A new file: its preview (a thumbnail path or data URI), its path on the file host, its local copy and type. */
    public FileInfo(String preview, String swiftPath, String localUrl, String fileType, long relatedMessageRowId) {
        this.preview = preview;
        this.swiftPath = swiftPath;
        this.localUrl = localUrl;
        this.fileType = fileType != null ? fileType : typeOf(localUrl != null ? localUrl : swiftPath);
        this.relatedMessageRowId = relatedMessageRowId;
    }

    private static String typeOf(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? null : path.substring(dot + 1).toLowerCase();
    }

    public static FileInfo fromCursor(Cursor cursor) {
        FileInfo info = new FileInfo(string(cursor, "preview"), string(cursor, "swiftPath"), string(cursor, "localUrl"),
                string(cursor, "fileType"), cursor.getLong(cursor.getColumnIndexOrThrow("relatedMessageRowID")));
        int idColumn = cursor.getColumnIndex("fileRowId");
        info.id = cursor.getLong(idColumn >= 0 ? idColumn : cursor.getColumnIndexOrThrow("_id"));
        info.loadStatus = FileLoadStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("loadStatus"))];
        return info;
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public long getId() { return id; }

    public long getFileRowId() { return id; }

    public String getPreview() { return preview; }

    public String getPreviewUri() { return preview; }

    public String getSwiftPath() { return swiftPath; }

    public String getLocalUrl() { return localUrl; }

    public String getFileType() { return fileType; }

    public FileLoadStatus getLoadStatus() { return loadStatus; }

    /** Takes the other row's values; the bundle holds those that changed. */
    public Bundle computeUpdateBundle(FileInfo other) {
        Bundle bundle = new Bundle();
        if (other == null) return bundle;
        if (!TextUtils.equals(localUrl, other.localUrl)) {
            localUrl = other.localUrl;
            bundle.putString("EXTRA_LOCAL_URL", localUrl);
        }
        if (!TextUtils.equals(preview, other.preview)) {
            preview = other.preview;
            bundle.putString("EXTRA_PREVIEW", preview);
        }
        if (loadStatus != other.loadStatus) {
            loadStatus = other.loadStatus;
            bundle.putInt("EXTRA_LOAD_STATUS", loadStatus.ordinal());
        }
        swiftPath = other.swiftPath;
        return bundle;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_FILE_ROW_ID", id);
        bundle.putString("EXTRA_LOCAL_URL", localUrl);
        bundle.putString("EXTRA_PREVIEW", preview);
        bundle.putString("EXTRA_FILE_TYPE", fileType);
        bundle.putInt("EXTRA_LOAD_STATUS", loadStatus.ordinal());
        return bundle;
    }

    @Override
    public String toString() {
        return "FileInfo{id=" + id + ", swiftPath=" + swiftPath + ", localUrl=" + localUrl + ", fileType=" + fileType + ", loadStatus=" + loadStatus + "}";
    }
}
