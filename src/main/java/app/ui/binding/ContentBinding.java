package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The binding of view_login_registration_teaser (login and registration teaser) as the layouts that include it hold it: its title,
 * subtitle and action button (OrderConfirmationFragment turns it into the guest's create-account teaser).
 */
public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final HBButton actionButton;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView subtitleView, HBButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    /** The names the checkout address screen's login teaser reads them by. */
    public HBButton getLoginButton() { return actionButton; }
    public TextView getTitleText() { return titleView; }
    public TextView getMessageText() { return subtitleView; }
}
