/*
 * Binds a NestedScrollView screen with a button, a LottieAnimationView, a SupportModuleView, three
 * text views and an included layout bound as a ContentBinding header. Invalidation, pending
 * checks, the lifecycle owner and each execution pass are all forwarded to the header. Header
 * changes set bit 0x1 and invalidateAll sets 0x2; no view is written from these bits here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class LoginTeaserBinding extends OverlayBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ten slots; the include sits inside the view in slot 1, and its binding is stored in slot
        // 2 using the layout id in the last array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"view_login_registration_teaser"}, new int[]{2}, new int[]{2131559023});

        // The ids fill slots 3 to 9; slots 0 to 2 are the root, the container and the included
        // header.
        sViewsWithIds.put(2131363280, 3);
        sViewsWithIds.put(2131364497, 4);
        sViewsWithIds.put(2131363536, 5);
        sViewsWithIds.put(2131364499, 6);
        sViewsWithIds.put(2131364498, 7);
        sViewsWithIds.put(2131362093, 8);
        sViewsWithIds.put(2131363948, 9);
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    private final NestedScrollView rootLayout;


    public LoginTeaserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed local field; onFieldChange treats field 0 as the header
        // binding.
        super(bindingComponent, root, 1
                , (com.brisadex.brisadex.common.view.HBButton) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.view.View) bindings[5]
                , (com.brisadex.brisadex.common.view.SupportModuleView) bindings[9]
                , (app.ui.binding.ContentBinding) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // The container in slot 1 and the root both have their tags cleared before setRootTag
        // marks root.
        this.container.setTag(null);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the header send its rebind requests through this binding, so both refresh in one
        // pass.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; 0x1 is left for header changes recorded by
            // onTeaserChanged.
            dirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so it also has work pending.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header can be dirty while this binding is clean, so both are checked.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTeaserChanged((app.ui.binding.ContentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTeaserChanged(app.ui.binding.ContentBinding Teaser, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's own pending bindings within this pass.
        executeBindingsOn(header);
    }
}
