/*
 * Maps the light-bar switches onto WindowInsetsController appearance flags; both setters go
 * through setAppearance, which touches only the flag it is given.
 */
package viewcompat;

import android.view.Window;
import android.view.WindowInsetsController;

import corecompat.CompatImpl;
import support.SupportBase;

/** API 30 and up: the window's insets controller sets the bars' appearance. */
public final class InsetsController30 extends SupportBase {

    public final WindowInsetsController controller;

    public final CompatImpl keyboardController;

    public Window window;

    public InsetsController30(WindowInsetsController controller, CompatImpl keyboardController) {
        this.controller = controller;
        this.keyboardController = keyboardController;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    private void setAppearance(int appearance, boolean on) {
        // The mask limits the change to that one flag, so passing 0 clears it and leaves the other
        // bar's appearance alone.
        this.controller.setSystemBarsAppearance(on ? appearance : 0, appearance);
    }
}
