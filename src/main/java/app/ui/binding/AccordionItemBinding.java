/*
 * Abstract data binding that keeps an accordion item's views as non-null final fields: the
 * ExpandableLayout, its TextView and one further plain View, each set once in the constructor from
 * what a subclass found in the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import de.renrifen.mad.core.view.expandlablelayout.ExpandableLayout;

/**
 * The views ExpandableItemBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class AccordionItemBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableLayout accordion;
    @NonNull
    public final TextView accordionText;
    @NonNull
    public final View view;

    protected AccordionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExpandableLayout accordion
        , TextView accordionText
        , View view) {
        // The superclass must be built first; the three fields are assigned only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.accordion = accordion;
        this.accordionText = accordionText;
        this.view = view;
    }
}
