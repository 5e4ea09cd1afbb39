package ui2;

import Z.B0_2;
import Z.T1_2;

import y.x0_2;

/**
 * Forwards every inset query to the current delegate, which can be swapped without replacing this
 * object.
 */
public final class DelegatingInsets implements x0_2 {
    private final B0_2 delegateState;

    public DelegatingInsets(x0_2 insets) {
        // Held via T1_2.j rather than a plain field; getDelegate reads its current value on every
        // call.
        this.delegateState = T1_2.j(insets, null, 2, null);
    }

    public final x0_2 getDelegate() {
        return (x0_2) this.delegateState.getValue();
    }

    public final void setDelegate(x0_2 insets) {
        this.delegateState.setValue(insets);
    }

    @Override // y.x0_2
    public int a(h1.d_2 density) {
        return getDelegate().a(density);
    }

    @Override // y.x0_2
    public int b(h1.d_2 density, h1.t_2 direction) {
        return getDelegate().b(density, direction);
    }

    @Override // y.x0_2
    public int c(h1.d_2 density) {
        return getDelegate().c(density);
    }

    @Override // y.x0_2
    public int d(h1.d_2 density, h1.t_2 direction) {
        return getDelegate().d(density, direction);
    }
}
