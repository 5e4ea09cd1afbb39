/*
 * Holds the eight views of the personal data screen as public final fields plus an optional
 * ProfileViewModel. A subclass passes the views in constructor order once the base ViewDataBinding
 * exists and must implement setViewModel. getViewModel returns mViewModel as it is, so it stays
 * null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.account.ProfileViewModel;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The personal data screen: the customer's name above the list of data rows, the save button whose
 * enabled and loading state follow the ProfileViewModel, and the confirmation group shown after saving.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final HBButton button;
    @NonNull
    public final View divider;
    @NonNull
    public final View barrier;
    @NonNull
    public final Group group;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final View bottomDivider;

    /**
     * Protected so a subclass's setViewModel can store the model here; getViewModel reads it back
     * and may return null.
     */
    @Nullable
    protected ProfileViewModel mViewModel;

    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton button
        , View divider
        , View barrier
        , Group group
        , RecyclerView recyclerView
        , TextView titleText
        , TextView infoText
        , View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.divider = divider;
        this.barrier = barrier;
        this.group = group;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.infoText = infoText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Each subclass decides how a new model reaches mViewModel and the bound views.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
