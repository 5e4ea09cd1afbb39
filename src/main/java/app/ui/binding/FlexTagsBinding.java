/*
 * Binds a tags row whose root is a FlexboxLayout holding an icon and two labels, with no data
 * expressions. The public constructor maps the views by R.id into a 4-slot array. The private
 * constructor casts them into the fields of TagsBinding, and pendingFlags then only tracks whether
 * a rebind is due.
 */
package app.ui.binding;

import com.brisadex.brisadex.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FlexTagsBinding extends TagsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Entries use R.id constants. Their slot numbers must match the indexes read in the private
     * constructor, for example icon at slot 2.
     */
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        viewIdsMap.put(R.id.second_label, 1);
        viewIdsMap.put(R.id.icon, 2);
        viewIdsMap.put(R.id.first_label, 3);
    }
    private long pendingFlags = -1L;

    public FlexTagsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }
    /**
     * bindings[0] is the root and becomes tagsLayout. The other three slots come from the map.
     */
    private FlexTagsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag on the FlexboxLayout root before setRootTag attaches this binding
        // to it.
        tagsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
