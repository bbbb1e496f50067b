// Stand-in for the state callback that Material Components' BottomSheetDialog gives its sheet
// (Material 1.9.0's resources don't compile with Debian's aapt v1), under the name the app's
// code uses. Written from SettingsScreen's calls.
package sheet;

import android.view.View;

/** Cancels its dialog once the sheet is hidden. */
public class SheetCallback {

    private final SheetDialog dialog;

    public SheetCallback(SheetDialog dialog) {
        this.dialog = dialog;
    }

    /** Called by the dialog's behavior when the sheet's state changes. */
    public void onStateChanged(View sheet, int newState) {
        if (newState == SheetDialog.Behavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }
}
