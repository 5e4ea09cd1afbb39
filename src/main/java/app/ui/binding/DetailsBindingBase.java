/*
 * Holds the store detail views as public final fields, so screen code can read them directly
 * without looking them up by id. A subclass resolves the views and passes them to the protected
 * constructor, which assigns each one exactly once. Every field is @NonNull, so the subclass must
 * supply all 25 views. Most parameters share the type TextView, so a swap between two of them
 * still compiles and only shows up as text in the wrong place.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The store detail screen: image, contact buttons, address, phone, categories, the week's opening hours and the special hours.
 */
public abstract class DetailsBindingBase extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivStoreImage;
    @NonNull
    public final Button btnSms;
    @NonNull
    public final Button btnEmail;
    @NonNull
    public final Button btnWhatsapp;
    @NonNull
    public final TextView tvWhatsappInfo;
    /**
     * Typed as plain View, so only View members such as visibility are available without a cast.
     */
    @NonNull
    public final View openingHoursSection;
    @NonNull
    public final View specialHoursSection;
    /**
     * Typed as LinearLayout rather than View, so callers can add child rows to it directly.
     */
    @NonNull
    public final LinearLayout specialHoursContainer;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvCategories;
    /**
     * The seven day labels run Sunday to Saturday, and tvSundayHours through tvSaturdayHours
     * mirror them in the same order.
     */
    @NonNull
    public final TextView tvSunday;
    @NonNull
    public final TextView tvMonday;
    @NonNull
    public final TextView tvTuesday;
    @NonNull
    public final TextView tvWednesday;
    @NonNull
    public final TextView tvThursday;
    @NonNull
    public final TextView tvFriday;
    @NonNull
    public final TextView tvSaturday;
    @NonNull
    public final TextView tvSundayHours;
    @NonNull
    public final TextView tvMondayHours;
    @NonNull
    public final TextView tvTuesdayHours;
    @NonNull
    public final TextView tvWednesdayHours;
    @NonNull
    public final TextView tvThursdayHours;
    @NonNull
    public final TextView tvFridayHours;
    @NonNull
    public final TextView tvSaturdayHours;

    /**
     * _localFieldCount is the number of observable fields the base class tracks; DetailsBinding
     * passes 0.
     */
    protected DetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivStoreImage
        , Button btnSms
        , Button btnEmail
        , Button btnWhatsapp
        , TextView tvWhatsappInfo
        , View openingHoursSection
        , View specialHoursSection
        , LinearLayout specialHoursContainer
        , TextView tvAddress
        , TextView tvPhone
        , TextView tvCategories
        , TextView tvSunday
        , TextView tvMonday
        , TextView tvTuesday
        , TextView tvWednesday
        , TextView tvThursday
        , TextView tvFriday
        , TextView tvSaturday
        , TextView tvSundayHours
        , TextView tvMondayHours
        , TextView tvTuesdayHours
        , TextView tvWednesdayHours
        , TextView tvThursdayHours
        , TextView tvFridayHours
        , TextView tvSaturdayHours) {
        // The superclass must be built first, since Java allows no field assignment before it.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStoreImage = ivStoreImage;
        this.btnSms = btnSms;
        this.btnEmail = btnEmail;
        this.btnWhatsapp = btnWhatsapp;
        this.tvWhatsappInfo = tvWhatsappInfo;
        this.openingHoursSection = openingHoursSection;
        this.specialHoursSection = specialHoursSection;
        this.specialHoursContainer = specialHoursContainer;
        this.tvAddress = tvAddress;
        this.tvPhone = tvPhone;
        this.tvCategories = tvCategories;
        this.tvSunday = tvSunday;
        this.tvMonday = tvMonday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
        this.tvThursday = tvThursday;
        this.tvFriday = tvFriday;
        this.tvSaturday = tvSaturday;
        this.tvSundayHours = tvSundayHours;
        this.tvMondayHours = tvMondayHours;
        this.tvTuesdayHours = tvTuesdayHours;
        this.tvWednesdayHours = tvWednesdayHours;
        this.tvThursdayHours = tvThursdayHours;
        this.tvFridayHours = tvFridayHours;
        this.tvSaturdayHours = tvSaturdayHours;
    }
}
