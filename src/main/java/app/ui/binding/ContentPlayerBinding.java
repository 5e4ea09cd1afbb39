/*
 * Binds a layout that includes a nested content-area layout, exposed as the child binding
 * aemContent, next to the player, image, play-pause and container views held by ContentPlayerBase.
 * The child is registered as a contained binding. executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner each handle this binding's own state and then forward to the
 * child. dirtyFlags uses two bits: 0x2 is set by invalidateAll, and 0x1 is set when the child
 * reports a whole-object change through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brisadex.brisadex.shop.dashboard.adapter.PlayPauseButton;

public class ContentPlayerBinding extends ContentPlayerBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a change in the included child and bit 0x2 a full invalidation. -1 sets both
     * until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 holds one included layout, whose binding is stored in slot 2. The id
        // table below fills only slots 3 to 10.
        includedLayouts.setIncludes(1, new String[]{"view_aem_content_area"}, new int[]{2}, new int[]{2131558953});

        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131362242, 3);
        viewIdIndexes.put(2131364780, 4);
        viewIdIndexes.put(2131364779, 5);
        viewIdIndexes.put(2131362855, 6);
        viewIdIndexes.put(2131363681, 7);
        viewIdIndexes.put(2131363839, 8);
        viewIdIndexes.put(2131363001, 9);
        viewIdIndexes.put(2131363004, 10);
    }

    public ContentPlayerBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 11, includedLayouts, viewIdIndexes));
    }

    private ContentPlayerBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange treats local field 0 as the
        // included binding.
        super(localBindingComponent, root, 1, (AemContentAreaBinding) bindings[2], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[1], (FrameLayout) bindings[6], (PlayPauseButton) bindings[9], (ImageButton) bindings[10],
                (PlayerView) bindings[7], (SimpleDraweeView) bindings[8], (View) bindings[5], (View) bindings[4]);

        // Makes aemContent report to this binding as its container, so a rebind of the child goes
        // through this binding.
        setContainedBinding(this.aemContent);
        // Clears the plain tag of the slot-1 container, as is done for the root below.
        this.clHeadTeaserContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings right after this binding clears its own flags, so one
        // pass covers both layouts.
        ViewDataBinding.executeBindingsOn(this.aemContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also makes this binding pending, so callers see the pair as one unit.
        if (this.aemContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2 and drops any 0x1 left over from a child change, since the full
            // rebind covers that change.
            dirtyFlags = 2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass also finds the
        // child pending and rebinds it.
        this.aemContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentChanged((AemContentAreaBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both layouts follow one lifecycle.
        this.aemContent.setLifecycleOwner(lifecycleOwner);
    }

    // Listeners
    private boolean onContentChanged(AemContentAreaBinding ContentArea, int fieldId) {
        // fieldId 0 is the data binding library's id for a change to the whole object. It sets bit
        // 0x1 and returns true so that a rebind is requested; any other id is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
