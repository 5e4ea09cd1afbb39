// Stand-in for the evdedex messaging SDK's database write command (no registry serves the SDK).
package app.sync.command;

/** A write to a table: 0 insert, 1 update, 2 batch (update where found, else insert). */
public interface Command {
    int commandType();
}
