package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A country row of the server selection list (CountryListAdapter): the country's name, with a check
 * mark when selected.
 */
public abstract class ItemCountryBinding extends ViewDataBinding {
    @NonNull
    public final TextView countryText;

    protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryText = countryText;
    }
}
