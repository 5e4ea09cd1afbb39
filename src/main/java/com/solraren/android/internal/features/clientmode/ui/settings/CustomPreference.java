/*
 * Preference that recolors its title text each time its row is bound.
 */
package com.solraren.android.internal.features.clientmode.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.solraren.android.R;

public class CustomPreference extends Preference {
    public CustomPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Runs the default binding first so the color set below overrides it; the null theme makes
        // getColor resolve the color resource without a theme.
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(android.R.id.title)).setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.solraren_settings_disable_in_app_feature_text_color, null));
    }
}
