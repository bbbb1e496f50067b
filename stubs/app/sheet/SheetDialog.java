// Stand-in for Material Components' BottomSheetDialog, under the name the app's code uses
// (Material 1.9.0's resources don't compile with Debian's aapt v1). Written from
// SettingsScreen's calls: a full-screen dialog window whose content sits in a sheet at the
// bottom; a tap above the sheet or Back cancels it.
package sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.WindowCompat;

/** A dialog that shows its content as a sheet anchored to the bottom of the window. */
public class SheetDialog extends AppCompatDialog {

    /** The sheet's state; setState tells the dialog's sheetCallback. */
    public static class Behavior {
        public static final int STATE_EXPANDED = 3;
        static final int STATE_HIDDEN = 5;

        /** Kept for the caller; this sheet has no collapsed state to skip. */
        public boolean skipCollapsed;
        private final SheetDialog dialog;
        private int state = STATE_EXPANDED;

        Behavior(SheetDialog dialog) {
            this.dialog = dialog;
        }

        public void setState(int state) {
            if (state == this.state) {
                return;
            }
            this.state = state;
            dialog.sheet.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
            if (dialog.sheetCallback != null) {
                dialog.sheetCallback.onStateChanged(dialog.sheet, state);
            }
        }
    }

    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public SheetCallback sheetCallback;
    public boolean edgeToEdgeEnabled;
    /** Null until ensureContainerAndBehavior (or setContentView) runs. */
    public Behavior behavior;

    // The full-window layer that catches taps above the sheet, and the sheet holding the content.
    private FrameLayout container;
    private FrameLayout sheet;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Makes the container, the sheet and the behavior, once. */
    public void ensureContainerAndBehavior() {
        if (container != null) {
            return;
        }
        container = new FrameLayout(getContext());
        container.setOnClickListener(v -> {
            if (cancelable && canceledOnTouchOutside && isShowing()) {
                cancel();
            }
        });
        sheet = new FrameLayout(getContext());
        // Clickable so a tap on the sheet's empty parts does not reach the container.
        sheet.setClickable(true);
        container.addView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        behavior = new Behavior(this);
    }

    /** Puts the view in the sheet, replacing what it held before. */
    @Override
    public void setContentView(View view) {
        ensureContainerAndBehavior();
        sheet.removeAllViews();
        sheet.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container goes into the window on the first call only; later calls swap the
        // sheet's content in place.
        if (container.getParent() == null) {
            super.setContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window covers the screen, so taps above the sheet reach the container.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (edgeToEdgeEnabled) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        }
    }

    /** Back cancels only when the field allows it (callers may set the field directly). */
    @Override
    public void onBackPressed() {
        if (cancelable) {
            cancel();
        }
    }
}
