// Stand-in for the evdedex messaging SDK's database update-or-insert command (no registry serves the SDK).
package app.sync.command;

import android.content.ContentValues;

public class BatchCommand implements Command {
    private final ContentValues insertValues;
    private final ContentValues updateValues;

    public BatchCommand(ContentValues insertValues, ContentValues updateValues) {
        this.insertValues = insertValues;
        this.updateValues = updateValues;
    }

    public ContentValues insertValues() { return insertValues; }

    public ContentValues updateValues() { return updateValues; }

    @Override
    public int commandType() { return 2; }
}
