package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_login_registration_teaser (login and registration teaser) as the layouts that include it hold it; no code reads its views by name.
 */
public abstract class ContentBinding extends ViewDataBinding {

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
