/*
 * Clears a SettingsScreen's dialog and content references when a sheet dialog closes, so the
 * screen stops holding a sheet that is gone.
 */
package app.activity;

import android.content.DialogInterface;

import app.util.Preconditions;
import sheet.SheetDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SheetDialog dialog;
    public final SettingsScreen owner;

    public DialogDismissListener(SettingsScreen owner, SheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(this.dialog, "$d");
        // Only forget the sheet if it is still the one being shown
        if (this.owner.dialog == this.dialog) {
            // Both references are dropped together, so the owner is left with no sheet and no
            // content.
            this.owner.dialog = null;
            this.owner.content = null;
        }
    }
}
