/*
 * Forwards every WindowInsets side query to a replaceable delegate kept in Compose snapshot state.
 * Because each getter reads the delegate again, swapping it with setDelegate changes what later
 * calls report without creating a new object. Readers that observe snapshot state are told of the
 * change.
 */
package ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.foundation.layout.WindowInsets;

public final class DelegatingInsets implements WindowInsets {
    private final MutableState delegateState;

    public DelegatingInsets(WindowInsets insets) {
        // Held via mutableStateOf rather than a plain field; getDelegate reads its current value on every
        // call.
        this.delegateState = SnapshotStateKt.mutableStateOf(insets, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final WindowInsets getDelegate() {
        return (WindowInsets) this.delegateState.getValue();
    }

    /**
     * Under structuralEqualityPolicy, setting a delegate equal to the current one does not count
     * as a state change.
     */
    public final void setDelegate(WindowInsets insets) {
        this.delegateState.setValue(insets);
    }

    @Override // WindowInsets
    public int getTop(androidx.compose.ui.unit.Density density) {
        return getDelegate().getTop(density);
    }

    @Override // WindowInsets
    public int getLeft(androidx.compose.ui.unit.Density density, androidx.compose.ui.unit.LayoutDirection direction) {
        return getDelegate().getLeft(density, direction);
    }

    @Override // WindowInsets
    public int getBottom(androidx.compose.ui.unit.Density density) {
        return getDelegate().getBottom(density);
    }

    @Override // WindowInsets
    public int getRight(androidx.compose.ui.unit.Density density, androidx.compose.ui.unit.LayoutDirection direction) {
        return getDelegate().getRight(density, direction);
    }
}
