package app.selection;

import android.app.Activity;

/**
 * Supplies the hosting activity.
 */
public interface ActivityProvider {

    /**
     * Adapters inflate menus and start action modes through this activity.
     */
    Activity getActivity();
}
