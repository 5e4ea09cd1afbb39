/*
 * Contract for anything that can supply a single RewardItem through getItem.
 */
package app.model.provider;

import app.content.RewardItem;

public interface RewardSource {

    RewardItem getItem();

}
