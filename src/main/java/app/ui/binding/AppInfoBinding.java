/*
 * Keeps the info list, three debug buttons and a debug container as final fields for the screen
 * that shows them. The protected constructor passes the component, root and field count to
 * ViewDataBinding and stores each view in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The legal links of the account screen and the debug tools (server, code guards, clear data).
 */
public abstract class AppInfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button btnChangeServer;
    @NonNull
    public final Button btnCodeGuards;
    @NonNull
    public final Button btnClearData;
    @NonNull
    public final LinearLayout llDebug;

    /**
     * The three Buttons are matched by position, so swapping any two wires a click target to the
     * wrong field.
     */
    protected AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Button btnChangeServer
        , Button btnCodeGuards
        , Button btnClearData
        , LinearLayout llDebug) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.btnChangeServer = btnChangeServer;
        this.btnCodeGuards = btnCodeGuards;
        this.btnClearData = btnClearData;
        this.llDebug = llDebug;
    }
}
