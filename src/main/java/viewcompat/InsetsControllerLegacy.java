package viewcompat;

import android.os.Build;
import android.view.View;
import android.view.Window;

import corecompat.CompatImpl;
import support.SupportBase;

/**
 * Below API 26: dark status bar icons through the decor view's flags from API 23; the navigation
 * bar has no light mode yet.
 */
public class InsetsControllerLegacy extends SupportBase {

    public final Window window;

    public final CompatImpl keyboardController;

    public InsetsControllerLegacy(Window window, CompatImpl keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (Build.VERSION.SDK_INT >= 23) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    @Override
    public void setLightNavigationBars(boolean light) {
    }

    public final void setFlag(int flag, boolean on) {
        View decor = this.window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
