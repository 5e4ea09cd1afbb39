/*
 * Abstract binding for a form with name and note text inputs, each inside its TextInputLayout,
 * plus cancel and save HBButtons, a title, a Barrier, a frame container and a scroll view.
 * Subclasses find the views and pass them in. This class only stores them as public final fields,
 * so callers can reach each view directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class DetailFormBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final HBButton cancelButton;
    public final HBButton saveButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText noteInput;
    public final FrameLayout container;
    public final ScrollView scrollView;
    public final TextInputLayout nameLayout;
    public final TextInputLayout noteLayout;
    public final android.widget.TextView titleText;

    /**
     * Argument position is the only contract with subclasses. Swapping two arguments of the same
     * type, such as nameInput and noteInput, still compiles but wires the wrong view.
     */
    protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , HBButton cancelButton
        , HBButton saveButton
        , TextInputEditText nameInput
        , TextInputEditText noteInput
        , FrameLayout container
        , ScrollView scrollView
        , TextInputLayout nameLayout
        , TextInputLayout noteLayout
        , android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.container = container;
        this.scrollView = scrollView;
        this.nameLayout = nameLayout;
        this.noteLayout = noteLayout;
        this.titleText = titleText;
    }

}
