package corecompat;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.zalrelia.courses.R;

/**
 * Made over a View, it is the keyboard controller the insets controllers keep. Made over an
 * Activity, install() ends the splash screen below API 31: the splash is the starting theme's
 * window background, and the activity then takes the theme that postSplashScreenTheme names.
 */
public class CompatImpl {

    public final View view;

    public final Activity activity;

    public CompatImpl(View view) {
        this.view = view;
        this.activity = null;
    }

    public CompatImpl(Activity activity) {
        this.view = null;
        this.activity = activity;
    }

    /** Call before the activity's super.onCreate, so its views are made with the new theme. */
    public void install() {
        TypedValue value = new TypedValue();
        if (this.activity.getTheme().resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            this.activity.setTheme(value.resourceId);
        }
    }
}
