package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views FormButtonsBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {
    @NonNull
    public final View cancelButton;
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final MaterialButton bottomBarrier;
    @NonNull
    public final MaterialButton topBarrier;
    @NonNull
    public final MaterialButton chatButton;
    @NonNull
    public final MaterialButton callButton;
    @NonNull
    public final MaterialButton metaInfoText;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final MaterialButton confirmInfoText;
    @NonNull
    public final View emailButton;
    @NonNull
    public final View detailTitle;

    protected AccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cancelButton
        , TextView continueButton
        , MaterialButton bottomBarrier
        , MaterialButton topBarrier
        , MaterialButton chatButton
        , MaterialButton callButton
        , MaterialButton metaInfoText
        , MaterialButton saveButton
        , MaterialButton confirmInfoText
        , View emailButton
        , View detailTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.bottomBarrier = bottomBarrier;
        this.topBarrier = topBarrier;
        this.chatButton = chatButton;
        this.callButton = callButton;
        this.metaInfoText = metaInfoText;
        this.saveButton = saveButton;
        this.confirmInfoText = confirmInfoText;
        this.emailButton = emailButton;
        this.detailTitle = detailTitle;
    }
}
