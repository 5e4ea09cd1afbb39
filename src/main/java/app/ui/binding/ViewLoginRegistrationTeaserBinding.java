/*
 * Binds view_login_registration_teaser, a FrameLayout root with a title, a subtitle and an action
 * button. mapBindings fills four slots: the root, then teaserTitleView, teaserSubtitleView and
 * teaserActionButton. The constructor passes slots 1 to 3 to ContentBinding in that order. There
 * are no variables, so each rebind only clears the dirty bit that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.HBButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds view_login_registration_teaser: title, subtitle and action button of the teaser.
 */
public class ViewLoginRegistrationTeaserBinding extends ContentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.teaserTitleView, 1);
        viewIdMap.put(R.id.teaserSubtitleView, 2);
        viewIdMap.put(R.id.teaserActionButton, 3);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ViewLoginRegistrationTeaserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots are index 0 for the root and 1 to 3 for the ids, so this count has to follow
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ViewLoginRegistrationTeaserBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 must hold an HBButton; any other view type at teaserActionButton makes this cast
        // throw.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (HBButton) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 0x1 and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
