// Stand-in for Material Components' MaterialButton (Material 1.9.0's resources don't compile
// with Debian's aapt v1). Written from the app's calls: a filled button whose fill colour
// setBackgroundTintList changes.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/** A button with a rounded fill in the theme's colorPrimary and white text. */
public class MaterialButton extends AppCompatButton {

    private GradientDrawable fill;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill = new GradientDrawable();
        fill.setCornerRadius(dp(20));
        fill.setColor(primaryColor());
        setBackground(fill);
        setTextColor(Color.WHITE);
        setPadding(dp(24), dp(10), dp(24), dp(10));
    }

    /** Recolours the fill; null goes back to colorPrimary. */
    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        // The superclass constructor may call this before the fill exists; the app's layouts set
        // no tint, so there is nothing to keep.
        if (fill == null) {
            return;
        }
        if (tint == null) {
            fill.setColor(primaryColor());
        } else {
            fill.setColor(tint);
        }
    }

    private int primaryColor() {
        // AppCompat themes map android:colorPrimary to their own colorPrimary.
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(getContext(), value.resourceId) : value.data;
        }
        return Color.DKGRAY;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
