// Stand-in for the evdedex messaging SDK's text view (no registry serves the SDK): a plain text view in the chat's layouts.
package com.evdedex.infra.ui.view.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
