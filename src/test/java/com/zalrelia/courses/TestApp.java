package com.zalrelia.courses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's screens as a user would reach them, and finds and taps what they show. */
final class TestApp {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zalrelia", Context.MODE_PRIVATE);
    }

    /** The main screen of a returning user, started from the launcher or from intent. */
    static ActivityController<MainActivity> main(Intent intent) {
        prefs().edit().putBoolean("onboarded", true).commit();
        Intent start = intent != null ? intent : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, start).setup();
    }

    static MainActivity main() {
        return main(null).get();
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the row or tile that holds it, as a finger would. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("Not shown: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
