/*
 * Abstract holder for the shipping step's gift options layout. A subclass passes forty-three views
 * to the constructor, which stores each in a public final field named only by its type and
 * position. The getters below give thirty-four of them the names ShippingMethodFragment uses. Each
 * getter only returns its field, so the link between a name and a view lives entirely in which
 * field it returns and in the order the subclass passes its arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.basket.shipping.GiftMessageExpandable;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * The views ShippingFormBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class ShippingFormBinding extends ViewDataBinding {
    /**
     * The two barriers, hBButton2, constraintLayout, view, giftMessageExpandable,
     * constraintLayout4, textView12 and textView13 have no named getter below and are reached by
     * field name.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final HBButton hBButton;
    @NonNull
    public final HBButton hBButton2;
    @NonNull
    public final HBButton hBButton3;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final View view;
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final EditText editText3;
    @NonNull
    public final GiftMessageExpandable giftMessageExpandable;
    @NonNull
    public final Group group;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final SimpleDraweeView simpleDraweeView2;
    @NonNull
    public final SimpleDraweeView simpleDraweeView3;
    @NonNull
    public final SimpleDraweeView simpleDraweeView4;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    @NonNull
    public final ConstraintLayout constraintLayout5;
    /**
     * Per the getters, materialRadioButton is the gift bag choice, materialRadioButton2 the gift
     * box and materialRadioButton3 no gift wrap.
     */
    @NonNull
    public final MaterialRadioButton materialRadioButton;
    @NonNull
    public final MaterialRadioButton materialRadioButton2;
    @NonNull
    public final MaterialRadioButton materialRadioButton3;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final SupportModuleView supportModuleView;
    /**
     * Thirteen TextViews follow, numbered by constructor position, and the getters map eleven of
     * them to labels, info texts, counters, the error text and notices.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;

    // The names ShippingMethodFragment (gift options step) reads the views by.
    public RadioGroup getShippingMethodsGroup() { return radioGroup; }
    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view it references
     * at once.
     */
    public Group getGiftOptionsGroup() { return group; }
    public TextView getGiftOptionsTitle() { return textView5; }
    public View getGiftWrapInfoAnchor() { return view2; }
    public ImageButton getGiftWrapInfoButton() { return imageButton; }
    public MaterialRadioButton getNoGiftWrapRadio() { return materialRadioButton3; }
    /**
     * Bag and box each expose a container, radio, label, info text and large and small image, but
     * from interleaved fields; for example, the bag label is textView2 and its info text is
     * textView.
     */
    public ConstraintLayout getGiftBagContainer() { return constraintLayout2; }
    public MaterialRadioButton getGiftBagRadio() { return materialRadioButton; }
    public TextView getGiftBagLabel() { return textView2; }
    public TextView getGiftBagInfoText() { return textView; }
    public SimpleDraweeView getGiftBagImageLarge() { return simpleDraweeView; }
    public SimpleDraweeView getGiftBagImageSmall() { return simpleDraweeView2; }
    public ConstraintLayout getGiftBoxContainer() { return constraintLayout3; }
    public MaterialRadioButton getGiftBoxRadio() { return materialRadioButton2; }
    public TextView getGiftBoxLabel() { return textView4; }
    public TextView getGiftBoxInfoText() { return textView3; }
    public SimpleDraweeView getGiftBoxImageLarge() { return simpleDraweeView3; }
    public SimpleDraweeView getGiftBoxImageSmall() { return simpleDraweeView4; }
    public EditText getMessageLine1Edit() { return editText3; }
    public TextView getSalutationCounter() { return textView11; }
    public EditText getMessageLine2Edit() { return editText2; }
    public TextView getMessageCounter() { return textView10; }
    public EditText getMessageLine3Edit() { return editText; }
    public TextView getFooterCounter() { return textView8; }
    /**
     * The gift message error is textView7, separate from the three counters.
     */
    public TextView getGiftMessageError() { return textView7; }
    /**
     * Save and continue are hBButton and hBButton3.
     */
    public HBButton getSaveMessageButton() { return hBButton; }
    public ConstraintLayout getSavedMessageIndicator() { return constraintLayout5; }
    /**
     * Both info buttons come with an anchor View, view2 for gift wrap and view3 for the message;
     * the wrap button is an ImageButton, while the message one is a plain ImageView.
     */
    public View getGiftMessageInfoAnchor() { return view3; }
    public ImageView getGiftMessageInfoButton() { return imageView2; }
    public TextView getGiftWrapHint() { return textView9; }
    public ImageView getGiftWrapWarningIcon() { return imageView; }
    public TextView getGiftWrapNoticeText() { return textView6; }
    /**
     * Returns the final field directly, with no copy or lookup, so every call gives the same view
     * instance for the life of the binding.
     */
    public HBButton getContinueButton() { return hBButton3; }
    public SupportModuleView getSupportModule() { return supportModuleView; }

    /**
     * Forty-three views follow the three base arguments. Many share a type, so the compiler cannot
     * catch a subclass that passes two in the wrong order, and the getters above would then
     * silently name the wrong view.
     */
    protected ShippingFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , Barrier barrier2
        , HBButton hBButton
        , HBButton hBButton2
        , HBButton hBButton3
        , ConstraintLayout constraintLayout
        , ConstraintLayout constraintLayout2
        , ConstraintLayout constraintLayout3
        , View view
        , EditText editText
        , EditText editText2
        , EditText editText3
        , GiftMessageExpandable giftMessageExpandable
        , Group group
        , ImageButton imageButton
        , ImageView imageView
        , ImageView imageView2
        , SimpleDraweeView simpleDraweeView
        , SimpleDraweeView simpleDraweeView2
        , SimpleDraweeView simpleDraweeView3
        , SimpleDraweeView simpleDraweeView4
        , ConstraintLayout constraintLayout4
        , ConstraintLayout constraintLayout5
        , MaterialRadioButton materialRadioButton
        , MaterialRadioButton materialRadioButton2
        , MaterialRadioButton materialRadioButton3
        , RadioGroup radioGroup
        , SupportModuleView supportModuleView
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , TextView textView11
        , TextView textView12
        , TextView textView13
        , View view2
        , View view3) {
        // The base constructor runs before any field is set, and each field is then assigned once
        // from the argument of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.barrier2 = barrier2;
        this.hBButton = hBButton;
        this.hBButton2 = hBButton2;
        this.hBButton3 = hBButton3;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.view = view;
        this.editText = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.giftMessageExpandable = giftMessageExpandable;
        this.group = group;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.simpleDraweeView = simpleDraweeView;
        this.simpleDraweeView2 = simpleDraweeView2;
        this.simpleDraweeView3 = simpleDraweeView3;
        this.simpleDraweeView4 = simpleDraweeView4;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.materialRadioButton = materialRadioButton;
        this.materialRadioButton2 = materialRadioButton2;
        this.materialRadioButton3 = materialRadioButton3;
        this.radioGroup = radioGroup;
        this.supportModuleView = supportModuleView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.view2 = view2;
        this.view3 = view3;
    }
}
