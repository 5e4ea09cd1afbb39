package flow.steps;

import On.a_2;
import On.b_2;

public enum FlowStep {
    INITIAL(0),
    WEBVIEW_VISIBLE(1),
    WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING(2),
    RAFFLE_ENTERED(3);

    private static final a_2 ENTRIES = b_2.a(values());

    /**
     * Step values equal declaration order here, 0 to 3, but stay fixed if constants are reordered.
     */
    private final int step;

    FlowStep(int step) {
        this.step = step;
    }

    public final int getStep() {
        return this.step;
    }
}
