package splashcompat;

import android.app.Activity;

import corecompat.CompatImpl;

/**
 * The splash screen from API 31: the system draws it from the starting theme, so install() only
 * hands the activity over to its post-splash theme, as below API 31.
 */
public final class SplashImpl31 extends CompatImpl {

    public SplashImpl31(Activity activity) {
        super(activity);
    }
}
