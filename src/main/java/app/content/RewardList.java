/*
 * Wraps the list given to its constructor; getItems returns that same instance, so changes through
 * either reference are visible through both.
 */
package app.content;

import java.util.List;

public final class RewardList {

    private List items;

    public RewardList(List items) {
        this.items = items;
    }

    public final List getItems() {
        return items;
    }


}
