// Stand-in for the evdedex messaging SDK's command interface (no registry serves the SDK).
package com.evdedex.infra;

/** A unit of SDK work: requests and commands run when execute() is called. */
public interface Command {
    void execute();
}
