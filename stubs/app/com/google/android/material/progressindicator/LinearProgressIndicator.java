// Stand-in for Material Components' LinearProgressIndicator (Material 1.9.0's resources don't
// compile with Debian's aapt v1). Written from the app's calls: a determinate horizontal bar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The page load bar: a platform horizontal ProgressBar from 0 to 100. */
public class LinearProgressIndicator extends ProgressBar {

    public LinearProgressIndicator(Context context) {
        this(context, null);
    }

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /** Colours the bar with the first colour; the others are ignored. */
    public void setIndicatorColor(int... indicatorColors) {
        if (indicatorColors.length > 0) {
            setProgressTintList(ColorStateList.valueOf(indicatorColors[0]));
        }
    }

    public void setProgressCompat(int progress, boolean animated) {
        // The animated overload exists from API 24; below it the bar jumps.
        if (Build.VERSION.SDK_INT >= 24) {
            setProgress(progress, animated);
        } else {
            setProgress(progress);
        }
    }
}
