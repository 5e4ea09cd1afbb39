/*
 * Contract for remote alerts: refresh() takes no input, and showAlert() takes an activity and a
 * listener that receives a RemoteAlert.
 */
package app.alert;

import android.app.Activity;

import com.brisadex.repositories.config.RemoteAlert;

public interface RemoteAlertProvider {

    public interface AlertListener {
        void onAlertReceived(RemoteAlert remoteAlert);
    }

    void refresh();

    void showAlert(Activity activity, AlertListener alertListener);
}
