/*
 * Click handler for the main screen, whose kind picks the action. Kind 0 steps back in the web
 * history when there is one. Kind 2 opens a settings dialog through the menu controller. Kind 1
 * and every other kind reload the page.
 */
package app.activity;

import android.view.View;
import android.webkit.WebView;

import com.zalrelia.courses.MainActivity;

import app.util.Preconditions;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int kind;

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                WebView webView = mainActivity.web;
                if (webView != null) {
                    if (webView.canGoBack()) {
                        WebView webView2 = mainActivity.web;
                        if (webView2 != null) {
                            webView2.goBack();
                            return;
                        } else {
                            Preconditions.throwUninitialized("web");
                            throw null;
                        }
                    }
                    // With no history the click does nothing; unlike BackPressHandler it never
                    // finishes the activity.
                    return;
                }
                Preconditions.throwUninitialized("web");
                throw null;
            }
            case 1: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.refreshPage();
                return;
            }
            case 2: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                SettingsScreen settingsScreen = mainActivity.menuController;
                if (settingsScreen != null) {
                    // Nothing opens while menuController is null.
                    settingsScreen.showDialog(new SettingsContentBuilder(settingsScreen, 17));
                    return;
                }
                return;
            }
            // Any kind other than 0, 1 or 2 lands here and reloads, the same as kind 1.
            default: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.refreshPage();
                return;
            }
        }
    }
}
