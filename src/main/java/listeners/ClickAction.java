package listeners;

import android.view.View;

import app.function.SheetContent;

/** Runs its action on a click. kind tells the places that create one apart. */
public final class ClickAction implements View.OnClickListener {

    public final int kind;

    public final SheetContent action;

    public ClickAction(int kind, SheetContent action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
