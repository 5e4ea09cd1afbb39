/*
 * Holds typed references to the child views of a date range picker layout, so callers reach them
 * through fields instead of repeated lookups. Instances come only from bind, which looks up each
 * child by resource id inside a given root and fails on the first one that is absent. inflate
 * first inflates the layout resource and then calls bind. The root view is kept privately and
 * returned by getRoot, and every field is set once in the constructor and never reassigned.
 */
package app.datepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.calendar.views.LPDateRangeCalendarView;
import com.evdedex.lpdatepicker.ui.CustomButton;
import com.evdedex.lpdatepicker.ui.CustomTextView;

import viewbinding.ViewBinding;

public final class DateRangePickerBinding implements ViewBinding {
    public final CustomButton applyButton;
    public final LPDateRangeCalendarView calendarView;
    public final ImageView clearEndIcon;
    public final ImageView clearStartIcon;
    public final View divider;
    public final ConstraintLayout endDateLayout;
    public final Guideline endGuideline;
    public final CustomTextView endDateText;
    public final CustomTextView errorText;
    public final ConstraintLayout footerLayout;
    public final Spinner monthSpinner;
    public final ImageView nextMonthIcon;
    public final ImageView previousMonthIcon;
    public final View separator;
    public final ConstraintLayout container;
    public final ConstraintLayout startDateLayout;
    public final Guideline startGuideline;
    public final CustomTextView startDateText;
    /**
     * Holds the exact object passed to bind, cast to ConstraintLayout, and callers reach it only
     * through the overridden getRoot.
     */
    private final ConstraintLayout root;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public final Spinner yearSpinner;

    /**
     * Private so that only bind creates instances, after it has checked each view for null. The
     * parameter order differs from the field declaration order, so a new view has to be added to
     * the parameter list, the assignments and the call in bind together.
     */
    private DateRangePickerBinding(ConstraintLayout root, ConstraintLayout container, CustomButton applyButton, LPDateRangeCalendarView calendarView, ConstraintLayout startDateLayout, ConstraintLayout endDateLayout, ConstraintLayout footerLayout, View divider, View separator, Guideline startGuideline, ImageView previousMonthIcon, ImageView nextMonthIcon, ImageView clearStartIcon, ImageView clearEndIcon, Spinner monthSpinner, Spinner yearSpinner, CustomTextView startDateText, CustomTextView endDateText, CustomTextView titleText, CustomTextView subtitleText, CustomTextView errorText, Guideline endGuideline) {
        this.root = root;
        this.container = container;
        this.applyButton = applyButton;
        this.calendarView = calendarView;
        this.startDateLayout = startDateLayout;
        this.endDateLayout = endDateLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.separator = separator;
        this.startGuideline = startGuideline;
        this.previousMonthIcon = previousMonthIcon;
        this.nextMonthIcon = nextMonthIcon;
        this.clearStartIcon = clearStartIcon;
        this.clearEndIcon = clearEndIcon;
        this.monthSpinner = monthSpinner;
        this.yearSpinner = yearSpinner;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.endGuideline = endGuideline;
    }

    /**
     * Precondition: view must be the inflated root itself and a ConstraintLayout, because it is
     * cast to that type at the end. A root of another type throws ClassCastException, but only
     * after every lookup has succeeded.
     */
    public static DateRangePickerBinding bind(View view) {
        // id is set before each lookup and is never changed after a lookup fails. So when a lookup
        // returns null, id still holds that view's id and the exception below can name it. For
        // example, if the calendar view is absent, the chain stops with id equal to R.id.c.
        int id = R.id.a;
        // Each cast assumes the layout's view classes. If an id belongs to a view of a different
        // class, the cast throws ClassCastException instead of the missing-view error.
        ConstraintLayout container = (ConstraintLayout) view.findViewById(id);
        if (container != null) {
            id = R.id.b;
            CustomButton applyButton = (CustomButton) view.findViewById(id);
            if (applyButton != null) {
                id = R.id.c;
                LPDateRangeCalendarView calendarView = (LPDateRangeCalendarView) view.findViewById(id);
                if (calendarView != null) {
                    id = R.id.d;
                    ConstraintLayout startDateLayout = (ConstraintLayout) view.findViewById(id);
                    if (startDateLayout != null) {
                        id = R.id.e;
                        ConstraintLayout endDateLayout = (ConstraintLayout) view.findViewById(id);
                        if (endDateLayout != null) {
                            id = R.id.g;
                            ConstraintLayout footerLayout = (ConstraintLayout) view.findViewById(id);
                            if (footerLayout != null) {
                                id = R.id.i;
                                // divider and separator are fetched as plain View, so a view of
                                // any class passes for these two ids.
                                View divider = view.findViewById(id);
                                if (divider != null) {
                                    id = R.id.j;
                                    View separator = view.findViewById(id);
                                    if (separator != null) {
                                        id = R.id.k;
                                        Guideline startGuideline = (Guideline) view.findViewById(id);
                                        if (startGuideline != null) {
                                            id = R.id.l;
                                            ImageView previousMonthIcon = (ImageView) view.findViewById(id);
                                            if (previousMonthIcon != null) {
                                                id = R.id.m;
                                                ImageView nextMonthIcon = (ImageView) view.findViewById(id);
                                                if (nextMonthIcon != null) {
                                                    id = R.id.n;
                                                    ImageView clearStartIcon = (ImageView) view.findViewById(id);
                                                    if (clearStartIcon != null) {
                                                        id = R.id.o;
                                                        ImageView clearEndIcon = (ImageView) view.findViewById(id);
                                                        if (clearEndIcon != null) {
                                                            id = R.id.r;
                                                            Spinner monthSpinner = (Spinner) view.findViewById(id);
                                                            if (monthSpinner != null) {
                                                                id = R.id.s;
                                                                Spinner yearSpinner = (Spinner) view.findViewById(id);
                                                                if (yearSpinner != null) {
                                                                    id = R.id.t;
                                                                    CustomTextView startDateText = (CustomTextView) view.findViewById(id);
                                                                    if (startDateText != null) {
                                                                        id = R.id.u;
                                                                        CustomTextView endDateText = (CustomTextView) view.findViewById(id);
                                                                        if (endDateText != null) {
                                                                            id = R.id.v;
                                                                            CustomTextView titleText = (CustomTextView) view.findViewById(id);
                                                                            if (titleText != null) {
                                                                                id = R.id.w;
                                                                                CustomTextView subtitleText = (CustomTextView) view.findViewById(id);
                                                                                if (subtitleText != null) {
                                                                                    id = R.id.x;
                                                                                    CustomTextView errorText = (CustomTextView) view.findViewById(id);
                                                                                    if (errorText != null) {
                                                                                        id = R.id.y;
                                                                                        Guideline endGuideline = (Guideline) view.findViewById(id);
                                                                                        if (endGuideline != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null. The root is not looked up by id; it is
                                                                                            // passed as the first argument.
                                                                                            return new DateRangePickerBinding((ConstraintLayout) view, container, applyButton, calendarView, startDateLayout, endDateLayout, footerLayout, divider, separator, startGuideline, previousMonthIcon, nextMonthIcon, clearStartIcon, clearEndIcon, monthSpinner, yearSpinner, startDateText, endDateText, titleText, subtitleText, errorText, endGuideline);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here. getResourceName turns the numeric id left
        // in id into the resource's full name, so the message identifies which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent, and the
     * caller must attach getRoot itself.
     */
    public static DateRangePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false. The inflater still builds layout params from a
     * non-null viewGroup, and the view is added by hand only when attachToParent is true. Either
     * way bind receives the inflated view and not the parent, which the root cast in bind relies
     * on. Passing true requires a non-null viewGroup.
     */
    public static DateRangePickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.a, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
