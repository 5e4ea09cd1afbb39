/*
 * Abstract binding for a store detail screen that exposes its views as public final fields. A
 * subclass finds each view and passes it in through one long constructor. The constructor calls
 * ViewDataBinding first and then assigns every field. This class sets no text, visibility or
 * listener; callers use the fields directly. Because many parameters share a type, the subclass
 * call must match this parameter order exactly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class StoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final HBButton secondaryButton;

  @NonNull
  public final ConstraintLayout addActionLayout;

  @NonNull
  public final ConstraintLayout addInformationLayout;

  @NonNull
  public final ConstraintLayout address;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout addressSection;

  @NonNull
  public final ConstraintLayout basket;

  @NonNull
  public final ConstraintLayout basketItem;

  @NonNull
  public final ConstraintLayout basketButtonsLayout;

  @NonNull
  public final TextView brandName;

  /**
   * Some fields are typed as plain View. Callers can only use View methods on them unless they
   * cast, and a cast to the wrong type fails at runtime.
   */
  @NonNull
  public final View top;

  @NonNull
  public final TextView cartProductDiscount;

  @NonNull
  public final TextView cartProductStores;

  @NonNull
  public final TextView infoText;

  /**
   * Unlike most views, a MapView must get its host's lifecycle calls, such as onCreate, onResume,
   * onPause and onDestroy, before it draws a map. This class holds the view and forwards none of
   * them.
   */
  @NonNull
  public final MapView mapView;

  /**
   * The layout that contains mapView, kept so callers can show or hide the map area as a whole.
   */
  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View promo;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final TextView promoDescription2;

  @NonNull
  public final TextView promoDescription3;

  @NonNull
  public final View barrierTop;

  @NonNull
  public final TextView promoDescription4;

  @NonNull
  public final TextView promoDescription5;

  @NonNull
  public final TextView paymentMethod3Cell3;

  @NonNull
  public final View promoTextLayout;

  @NonNull
  public final View promocodeErrorLayout;

  /**
   * The edit text inside promocodeTextInputLayout. Read the typed text from this field, and set
   * the error or hint on the layout.
   */
  @NonNull
  public final TextInputEditText promocodeInput;

  @NonNull
  public final View bottom;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  /**
   * ConstraintLayout Group fields set the visibility of all the views they reference at once. A
   * view's own visibility setting can be overridden when its group changes.
   */
  @NonNull
  public final Group couponGroup;

  @NonNull
  public final Group couponIconsGroup;

  @NonNull
  public final Group couponedGroup;

  @NonNull
  public final Group couponingGroup;

  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final Group detailsOpened;

  @NonNull
  public final Group detailsTitleGroup;

  @NonNull
  public final Group footer;

  @NonNull
  public final View barrier;

  @NonNull
  public final ImageView chip;

  @NonNull
  public final ImageView chip2;

  @NonNull
  public final ImageView chip3;

  /**
   * Three separate image views, one per currency. This class chooses none of them; each is shown
   * only if the caller changes its visibility.
   */
  @NonNull
  public final ImageView currencyCzk;

  @NonNull
  public final ImageView currencyEur;

  @NonNull
  public final ImageView currencyPln;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final TextView messagesText;

  @NonNull
  public final View paymentMethod1Cell1;

  @NonNull
  public final TextView paymentMethod1Cell2;

  @NonNull
  public final TextView paymentMethod1Cell3;

  @NonNull
  public final TextView paymentMethod2Cell2;

  @NonNull
  public final TextView paymentMethod2Cell3;

  @NonNull
  public final TextView paymentMethod3Cell2;

  @NonNull
  public final View promocodeSuccessLayout;

  @NonNull
  public final TextView promocodeSuccessText;

  @NonNull
  public final TextInputLayout promocodeTextInputLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView stateHeader;

  @NonNull
  public final TextView stateOpened;

  @NonNull
  public final TextView storeDiscount;

  @NonNull
  public final TextView storeLocation;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected StoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, HBButton secondaryButton, ConstraintLayout addActionLayout,
      ConstraintLayout addInformationLayout, ConstraintLayout address,
      ConstraintLayout addressLayout, ConstraintLayout addressSection,
      ConstraintLayout basket, ConstraintLayout basketItem, ConstraintLayout basketButtonsLayout,
      TextView brandName, View top, TextView cartProductDiscount, TextView cartProductStores,
      TextView infoText, MapView mapView, RelativeLayout mapLayout, TextView detailText,
      TextView labelText, TextView valueText, TextView headerText, View promo,
      TextView promoDescription, TextView promoDescription2, TextView promoDescription3,
      View barrierTop, TextView promoDescription4, TextView promoDescription5,
      TextView paymentMethod3Cell3, View promoTextLayout, View promocodeErrorLayout,
      TextInputEditText promocodeInput, View bottom, TextView captionText, TextView noteText,
      Group couponGroup, Group couponIconsGroup, Group couponedGroup, Group couponingGroup,
      Group descriptionGroup, Group detailsOpened, Group detailsTitleGroup, Group footer,
      View barrier, ImageView chip, ImageView chip2, ImageView chip3, ImageView currencyCzk,
      ImageView currencyEur, ImageView currencyPln, LinearLayout infoLayout,
      LinearLayout infoLayout2, TextView messagesText, View paymentMethod1Cell1,
      TextView paymentMethod1Cell2, TextView paymentMethod1Cell3, TextView paymentMethod2Cell2,
      TextView paymentMethod2Cell3, TextView paymentMethod3Cell2, View promocodeSuccessLayout,
      TextView promocodeSuccessText, TextInputLayout promocodeTextInputLayout, TextView rateText,
      TextView stateHeader, TextView stateOpened, TextView storeDiscount,
      TextView storeLocation, TextView subtitleText, TextView titleText) {
    // Java requires the superclass constructor to run first. The fields are assigned afterwards,
    // so code in ViewDataBinding cannot see them during its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set just once here, so a caller cannot point it at a different view
    // later.
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.addActionLayout = addActionLayout;
    this.addInformationLayout = addInformationLayout;
    this.address = address;
    this.addressLayout = addressLayout;
    this.addressSection = addressSection;
    this.basket = basket;
    this.basketItem = basketItem;
    this.basketButtonsLayout = basketButtonsLayout;
    this.brandName = brandName;
    this.top = top;
    this.cartProductDiscount = cartProductDiscount;
    this.cartProductStores = cartProductStores;
    this.infoText = infoText;
    this.mapView = mapView;
    this.mapLayout = mapLayout;
    this.detailText = detailText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.headerText = headerText;
    this.promo = promo;
    this.promoDescription = promoDescription;
    this.promoDescription2 = promoDescription2;
    this.promoDescription3 = promoDescription3;
    this.barrierTop = barrierTop;
    this.promoDescription4 = promoDescription4;
    this.promoDescription5 = promoDescription5;
    this.paymentMethod3Cell3 = paymentMethod3Cell3;
    this.promoTextLayout = promoTextLayout;
    this.promocodeErrorLayout = promocodeErrorLayout;
    this.promocodeInput = promocodeInput;
    this.bottom = bottom;
    this.captionText = captionText;
    this.noteText = noteText;
    this.couponGroup = couponGroup;
    this.couponIconsGroup = couponIconsGroup;
    this.couponedGroup = couponedGroup;
    this.couponingGroup = couponingGroup;
    this.descriptionGroup = descriptionGroup;
    this.detailsOpened = detailsOpened;
    this.detailsTitleGroup = detailsTitleGroup;
    this.footer = footer;
    this.barrier = barrier;
    this.chip = chip;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.currencyCzk = currencyCzk;
    this.currencyEur = currencyEur;
    this.currencyPln = currencyPln;
    this.infoLayout = infoLayout;
    this.infoLayout2 = infoLayout2;
    this.messagesText = messagesText;
    this.paymentMethod1Cell1 = paymentMethod1Cell1;
    this.paymentMethod1Cell2 = paymentMethod1Cell2;
    this.paymentMethod1Cell3 = paymentMethod1Cell3;
    this.paymentMethod2Cell2 = paymentMethod2Cell2;
    this.paymentMethod2Cell3 = paymentMethod2Cell3;
    this.paymentMethod3Cell2 = paymentMethod3Cell2;
    this.promocodeSuccessLayout = promocodeSuccessLayout;
    this.promocodeSuccessText = promocodeSuccessText;
    this.promocodeTextInputLayout = promocodeTextInputLayout;
    this.rateText = rateText;
    this.stateHeader = stateHeader;
    this.stateOpened = stateOpened;
    this.storeDiscount = storeDiscount;
    this.storeLocation = storeLocation;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
