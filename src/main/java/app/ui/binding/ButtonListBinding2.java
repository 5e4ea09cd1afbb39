/*
 * Holds a button and a RecyclerView from one layout as public final fields, set once by a subclass
 * constructor that has already found them under the given root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class ButtonListBinding2 extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final HBButton button;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final RecyclerView recyclerView;
    /**
     * Arguments follow the field order: the button first, then the list.
     */
    protected ButtonListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton button, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
