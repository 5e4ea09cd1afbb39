/*
 * Ordered steps of a webview and raffle-entry flow; each carries a step number from 0 to 3 equal
 * to its declaration position.
 */
package flow.steps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlowStep {
    INITIAL(0),
    WEBVIEW_VISIBLE(1),
    WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING(2),
    RAFFLE_ENTERED(3);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int step;

    FlowStep(int step) {
        this.step = step;
    }

    public final int getStep() {
        return this.step;
    }
}
