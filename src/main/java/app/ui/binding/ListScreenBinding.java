/*
 * Binds a screen whose root ScrollView wraps a container with title, subtitle and footer texts,
 * two dividers, a list and a loading view. The public constructor has mapBindings collect nine
 * slots. The private constructor casts slots 1 to 8 into the base fields and keeps slot 0 as
 * scrollView; it then clears that view's tag, stores this binding on the root and calls
 * invalidateAll. No data is bound: executeBindings only clears mDirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class ListScreenBinding extends ListScreenBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.footer_text, 2);
        viewsWithIds.put(R.id.second_divider, 3);
        viewsWithIds.put(2131364810, 4);
        viewsWithIds.put(2131364450, 5);
        viewsWithIds.put(R.id.first_divider, 6);
        viewsWithIds.put(2131363746, 7);
        // Eight ids take slots 1 to 8 and the root takes slot 0, which is why 9 is passed to
        // mapBindings. R.id.loading_view, for instance, lands in bindings[8], the
        // LoadingFallbackView.
        viewsWithIds.put(R.id.loading_view, 8);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;

    /**
     * Begins with every bit set and is reset to 1 by invalidateAll in the constructor, so a new
     * binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[1], // container
                (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[8], // loadingView
                (androidx.recyclerview.widget.RecyclerView) bindings[7], // recyclerView
                (android.widget.TextView) bindings[2], // titleText
                (android.widget.TextView) bindings[3], // subtitleText
                (android.widget.TextView) bindings[5], // footerText
                (android.view.View) bindings[4], // firstDivider
                (android.view.View) bindings[6] // secondDivider
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
