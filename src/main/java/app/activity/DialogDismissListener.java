package app.activity;

import android.content.DialogInterface;

/**
 * Clears the owner's sheet and content references on dismiss, but only for the sheet this listener
 * was made for.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final x0.e_2 dialog;
    public final SheetViewFactory owner;

    public DialogDismissListener(SheetViewFactory owner, x0.e_2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        e1.d_2.e(owner, "this$0");
        e1.d_2.e(this.dialog, "$d");
        // Only forget the sheet if it is still the one being shown
        if ((x0.e_2) this.owner.dialog == this.dialog) {
            this.owner.dialog = null;
            this.owner.content = null;
        }
    }
}
