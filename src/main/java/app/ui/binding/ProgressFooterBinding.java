/*
 * Maps the message layout's root and three views with ids into a four-slot array, and keeps those
 * three views as final fields. The binding declares no variables and tracks no dirty state.
 * hasPendingBindings is always false and executeBindings is empty, so a rebind requested through
 * invalidateAll has nothing to do.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Binds message_dialog_content (MessageDialogFragment): a container holding a title and a subtitle
 * text. No variables are declared.
 */
public class ProgressFooterBinding extends ViewDataBinding {

    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.title_text, 2);
        // Slots 1 to 3 here are the same indexes the private constructor reads into container,
        // titleText and subtitleText.
        viewsWithIds.put(R.id.subtitle_text, 3);
    }

    @NonNull
    public final View container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ProgressFooterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then container, title_text and subtitle_text at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ProgressFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (View) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Construction ends here without invalidateAll; with no dirty state, there is no first
        // pass to request.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so every variable a caller offers is reported as not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
