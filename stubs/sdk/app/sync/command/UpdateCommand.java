// Stand-in for the evdedex messaging SDK's database update command (no registry serves the SDK).
package app.sync.command;

import android.content.ContentValues;

public class UpdateCommand implements Command {
    private final ContentValues values;

    public UpdateCommand(ContentValues values) { this.values = values; }

    public ContentValues values() { return values; }

    @Override
    public int commandType() { return 1; }
}
