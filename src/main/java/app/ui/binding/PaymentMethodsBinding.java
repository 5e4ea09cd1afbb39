package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The views RadioGroupFormBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class PaymentMethodsBinding extends ViewDataBinding {
    @NonNull
    public final HBButton hBButton;
    @NonNull
    public final View view;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioButton radioButton4;
    @NonNull
    public final RadioButton radioButton5;
    @NonNull
    public final RadioButton radioButton6;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView textView;

    protected PaymentMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hBButton
        , View view
        , RadioButton radioButton
        , RadioButton radioButton2
        , RadioButton radioButton3
        , RadioButton radioButton4
        , RadioButton radioButton5
        , RadioButton radioButton6
        , RadioGroup radioGroup
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hBButton = hBButton;
        this.view = view;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioGroup = radioGroup;
        this.textView = textView;
    }
}
