/*
 * Abstract binding for a screen with a constraint root, back and next image buttons, a
 * RecyclerView, a linear progress indicator and three labels; the constructor copies each into a
 * final field after the base class setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {

    /**
     * root is a separate argument from _root: the field keeps the ConstraintLayout passed here,
     * while _root goes to the base class as the binding's root view.
     */
    protected ProgressListBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  ConstraintLayout root, ImageButton backButton, ImageButton nextButton,
                                  RecyclerView list, LinearProgressIndicator progressIndicator,
                                  TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        // The list argument is stored as rvAemHomeHubSlider and thirdLabel as lastLabel, so
        // callers must use those field names.
        this.rvAemHomeHubSlider = list;
        this.progressIndicator = progressIndicator;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.lastLabel = thirdLabel;
    }

    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final RecyclerView rvAemHomeHubSlider;
    public final LinearProgressIndicator progressIndicator;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView lastLabel;
}
