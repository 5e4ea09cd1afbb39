// Stand-in for the evdedex messaging SDK's file store (no registry serves the SDK): the first commit's files table.
package chatdata;

import app.conversation.FileInfo;
import app.conversation.FilesTable;
import db.DbTask;

public class FileRepository {
    public final FilesTable files = new FilesTable();

    /** Adds the file row of a message; gives its row id. */
    public DbTask addSDKFilesToDB(long messageRowId, FileInfo fileInfo) {
        return files.insertFile(messageRowId, fileInfo);
    }
}
