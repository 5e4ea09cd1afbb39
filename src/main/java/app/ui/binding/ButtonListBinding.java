/*
 * Maps the info-and-legal screen into an AppInfoBinding. mapBindings fills a six-slot array; slots
 * 1 to 5 become the recycler view, three buttons and the debug LinearLayout, and slot 0 is kept as
 * the root. No data is bound, and the dirty flag only records a pending rebind request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds view_my_hugo_boss_info_legal: hands the views the screen reads to AppInfoBinding, by id.
 */
public class ButtonListBinding extends AppInfoBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Slot numbers must line up with the casts below. Swapping two button ids passes silently,
        // while pairing a button with the RecyclerView slot throws ClassCastException when the
        // binding is built.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.btnChangeServer, 2);
        viewIdMap.put(R.id.btnCodeGuards, 3);
        viewIdMap.put(R.id.btnClearData, 4);
        viewIdMap.put(R.id.llDebug, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ButtonListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root plus five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ButtonListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (RecyclerView) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[5]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves the flag at 1, so hasPendingBindings is true until the first executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and touches no view; nothing here reads data.
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
