package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.R;

public abstract class TextInputBinding extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextInputEditText inputEditText;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextInputLayout inputLayout;
    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText inputEditText, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
/**
 * Inflates view_text_input_layout_template without a binding component, passing null.
 */
@NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes view_text_input_layout_template is bound by a subclass of this class, and otherwise throws
     * ClassCastException. The root supplies layout params and becomes the parent when attachToRoot
     * is true.
     */
    @NonNull
    public static TextInputBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TextInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_text_input_layout_template, root, attachToRoot, bindingComponent);
    }

}
