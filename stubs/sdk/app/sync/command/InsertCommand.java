// Stand-in for the evdedex messaging SDK's database insert command (no registry serves the SDK).
package app.sync.command;

import android.content.ContentValues;

public class InsertCommand implements Command {
    private final ContentValues values;

    public InsertCommand(ContentValues values) { this.values = values; }

    public ContentValues values() { return values; }

    @Override
    public int commandType() { return 0; }
}
