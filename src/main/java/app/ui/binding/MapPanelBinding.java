/*
 * Abstract binding that adds an action button, a content ConstraintLayout and a MapView to
 * RootOnlyBinding; subclasses pass these once and they stay fixed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.maps.MapView;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class MapPanelBinding extends RootOnlyBinding {
    // Views
    public final HBButton actionButton;
    public final ConstraintLayout contentLayout;

    public final MapView mapView;

    protected MapPanelBinding(Object component, View root, int layoutId, HBButton actionButton, ConstraintLayout contentLayout, MapView mapView) {
        // component is cast to DataBindingComponent, so a caller passing a non-null object of any
        // other type gets a ClassCastException.
        super((DataBindingComponent) component, root, layoutId);

        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.mapView = mapView;
    }
}
