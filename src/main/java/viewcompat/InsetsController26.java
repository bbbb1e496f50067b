package viewcompat;

import android.view.View;
import android.view.Window;

import corecompat.CompatImpl;

/** API 26 to 29: both bars take their icon colour from the decor view's flags. */
public final class InsetsController26 extends InsetsControllerLegacy {

    public InsetsController26(Window window, CompatImpl keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
