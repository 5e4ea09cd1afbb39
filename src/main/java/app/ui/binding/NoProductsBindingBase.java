/*
 * Holds the no-products layout's two nested bindings, the banner and the link, as public final
 * fields set once by a subclass constructor. Callers reach the nested views through these fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoProductsBindingBase extends ViewDataBinding {
  public final NoProductsBannerBinding bannerBinding;

  public final TagsBinding linkBinding;

  protected NoProductsBindingBase(Object bindingComponent,
      View root0, int localFieldCount, NoProductsBannerBinding bannerBinding,
      TagsBinding linkBinding) {
    super(bindingComponent, root0, localFieldCount);
    this.bannerBinding = bannerBinding;
    this.linkBinding = linkBinding;
  }
}
