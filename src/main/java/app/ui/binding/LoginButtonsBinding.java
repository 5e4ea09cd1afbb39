/*
 * Exposes an icon, two text views and two buttons of an action panel as final fields, filled once
 * by a concrete subclass from its mapped views; texts and clicks are set by whoever holds the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The log-in / register panel of the account screen: icon, title, prompt and the two buttons.
 */
public abstract class LoginButtonsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView actionFirst;
    @NonNull
    public final TextView actionLabel;
    /**
     * actionLogin and actionRegister are separate Button fields, so each can get its own listener.
     */
    @NonNull
    public final Button actionLogin;
    @NonNull
    public final Button actionRegister;

    protected LoginButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionIcon
        , TextView actionFirst
        , TextView actionLabel
        , Button actionLogin
        , Button actionRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.actionFirst = actionFirst;
        this.actionLabel = actionLabel;
        this.actionLogin = actionLogin;
        this.actionRegister = actionRegister;
    }
}
