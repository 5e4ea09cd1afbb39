/*
 * Binds a ScrollView-rooted content layout that has no data expressions. The public constructor
 * maps sixteen view ids into a 17-slot array. The private constructor casts every slot into the
 * fields of ScrollContentBaseBinding and attaches this binding to the root. The button, two linear
 * layouts, two images, ten text views and one plain View are set once and never updated from data,
 * and pendingFlags only tells whether a rebind is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ScrollContentBinding extends ScrollContentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots 1 to 16. Slot 0 stays free for the root ScrollView.
     */
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        viewIdsMap.put(2131362283, 1);
        viewIdsMap.put(2131363241, 2);
        viewIdsMap.put(2131364655, 3);
        viewIdsMap.put(2131363074, 4);
        viewIdsMap.put(2131364326, 5);
        viewIdsMap.put(2131364691, 6);
        viewIdsMap.put(2131364670, 7);
        viewIdsMap.put(2131364418, 8);
        viewIdsMap.put(2131364689, 9);
        viewIdsMap.put(2131364690, 10);
        viewIdsMap.put(2131362085, 11);
        viewIdsMap.put(2131364787, 12);
        viewIdsMap.put(2131364417, 13);
        viewIdsMap.put(2131364688, 14);
        viewIdsMap.put(2131363064, 15);
        viewIdsMap.put(2131364223, 16);
    }
    /**
     * Starts as -1, every bit set, so a pass counts as pending until executeBindings first runs.
     */
    private long pendingFlags = -1L;

    public ScrollContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the sixteen mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdsMap));
    }
    private ScrollContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order (11, 1, 15, 4 and so on) to match the base
        // constructor's parameters. A cast throws ClassCastException if the layout holds a
        // different view type in that slot.
        super(bindingComponent, root, 0
            , (com.brisadex.brisadex.common.view.HBButton) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        // Only the root ScrollView has its tag cleared here. mapBindings reached it as slot 0, not
        // through the map.
        scrollView.setTag(null);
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
        // Resets the flag to 0 so hasPendingBindings turns false. No view is written.
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
