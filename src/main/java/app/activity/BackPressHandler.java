/*
 * Routes system back presses to one of two owners chosen by a kind tag. For the main screen it
 * steps back through the web history, and otherwise asks for a second press before closing. For a
 * fragment manager it pops the back stack, or passes the press to an outer dispatcher. Kind and
 * owner must be set together, as the first two constructors do, because handleOnBackPressed casts
 * owner according to kind.
 */
package app.activity;

import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.zalrelia.courses.MainActivity;


import app.function.SheetContent;
import app.util.Preconditions;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Kind 0 handles back for MainActivity and kind 1 for a FragmentManager, handing the press on to
 * dispatcher when the manager has nothing to pop; the boolean constructor sets only enabled.
 */
public final class BackPressHandler extends OnBackPressedCallback {

    public SheetContent enabledCallback;

    public int kind;

    /**
     * Holds a MainActivity when kind is 0 and a FragmentManager for any other kind.
     */
    public Object owner;

    public OnBackPressedDispatcher dispatcher;

    public BackPressHandler(FragmentManager fragmentManager, OnBackPressedDispatcher dispatcher) {
        // Passing false starts the callback disabled, so it takes no presses until it is enabled.
        this(false);
        this.dispatcher = dispatcher;
        this.kind = 1;
        this.owner = fragmentManager;
    }

    public BackPressHandler(MainActivity mainActivity) {
        // Passing true starts this callback enabled.
        this(true);
        this.kind = 0;
        this.owner = mainActivity;
    }

    public BackPressHandler(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                WebView webView = mainActivity.web;
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    // The throw null makes this branch end with an exception even if the call
                    // above returned.
                    throw null;
                }
                if (webView.canGoBack()) {
                    WebView webView2 = mainActivity.web;
                    if (webView2 == null) {
                        Preconditions.throwUninitialized("web");
                        throw null;
                    }
                    webView2.goBack();
                } else {
                    // A second back press within two seconds closes the activity
                    long now = SystemClock.elapsedRealtime();
                    // Example: a first press at 10000 ms stores 10000 and shows the toast. A press
                    // at 11500 gives 1500, which is under 2000, so the activity finishes. A press
                    // at 12500 instead gives 2500, so 12500 is stored and the toast shows again.
                    if (now - mainActivity.lastBackTime < 2000L) {
                        mainActivity.finish();
                    } else {
                        mainActivity.lastBackTime = now;
                        Toast.makeText(mainActivity, 2131820719, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                FragmentManager fragmentManager = (FragmentManager) this.owner;
                // Pending transactions run first, so the count includes fragments that were just
                // added.
                fragmentManager.executePendingTransactions();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    // dispatcher is only set by the FragmentManager constructor.
                    dispatcher.onBackPressed();
                }
                return;
            }
        }
    }
}
