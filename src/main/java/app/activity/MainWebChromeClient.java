/*
 * Chrome client for the main WebView. It mirrors load progress on the progress bar and shows a
 * shortened page title in the eyebrow view. It also routes file input requests through the
 * activity's file chooser launcher. The chooser's ValueCallback waits in the activity's
 * filePathCallback until MainActivityCallback hands the chosen files back. Because a new request
 * first cancels the old one, no more than one callback is pending at a time.
 */
package app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zalrelia.courses.MainActivity;

import app.strings.StringUtils;
import app.util.Preconditions;

import androidx.activity.result.ActivityResultLauncher;

public final class MainWebChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public MainWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        Preconditions.checkNotNullParameter(webView, "view");
        MainActivity mainActivity = this.activity;
        LinearProgressIndicator indicator = mainActivity.progress;
        if (indicator != null) {
            // Progress updates are animated. This method only ever hides the bar and never makes
            // it visible again.
            indicator.setProgressCompat(progress, true);
            // At 100 the bar becomes invisible but keeps its layout space.
            if (progress >= 100) {
                LinearProgressIndicator indicator2 = mainActivity.progress;
                if (indicator2 != null) {
                    indicator2.setVisibility(View.INVISIBLE);
                } else {
                    Preconditions.throwUninitialized("progress");
                    throw null;
                }
            }
        } else {
            Preconditions.throwUninitialized("progress");
            throw null;
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        String safeTitle;
        Preconditions.checkNotNullParameter(webView, "view");
        MainActivity mainActivity = this.activity;
        TextView textView = mainActivity.eyebrow;
        if (textView != null) {
            if (title == null) {
                safeTitle = "";
            } else {
                safeTitle = title;
            }
            // Keep only the page part of titles like "Page · Site"
            String shortTitle = StringUtils.trim(StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(safeTitle, " \u00b7 "), " \u2014 "), " | ")).toString();
            // label first holds the fallback text and is later reused for the final text.
            String label = "MRCS Part A";
            // Example: "Anatomy · Site" becomes "Anatomy". An empty result, or one starting with
            // http, is replaced by the fixed label.
            if (shortTitle.length() == 0 || shortTitle.startsWith("http") || StringUtils.contains(shortTitle, "learn.portal.example")) {
                shortTitle = label;
            }
            // The two bare site names are also replaced by the label, ignoring case.
            if (shortTitle.equalsIgnoreCase("Study Hub Academy") || shortTitle.equalsIgnoreCase("Study Hub")) {
                shortTitle = label;
            }
            // Titles over 34 characters keep their first 33 and gain an ellipsis, so a
            // 40-character title shows as 34 characters. A title of exactly 34 characters is shown
            // whole.
            if (shortTitle.length() > 34) {
                String substring = shortTitle.substring(0, Math.min(shortTitle.length(), 33));
                Preconditions.checkNotNullExpression(substring, "substring(...)");
                label = substring.concat("\u2026");
            } else {
                label = shortTitle;
            }
            textView.setText(label);
            return;
        }
        Preconditions.throwUninitialized("eyebrow");
        throw null;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Preconditions.checkNotNullParameter(webView, "view");
        Preconditions.checkNotNullParameter(valueCallback, "callback");
        Preconditions.checkNotNullParameter(fileChooserParams, "params");
        MainActivity mainActivity = this.activity;
        // A pending chooser is cancelled before a new one starts
        ValueCallback previousCallback = mainActivity.filePathCallback;
        if (previousCallback != null) {
            // Passing null tells the page that the earlier request ended with no files.
            previousCallback.onReceiveValue(null);
        }
        mainActivity.filePathCallback = valueCallback;
        try {
            ActivityResultLauncher launcher = mainActivity.fileChooserLauncher;
            Intent createIntent = fileChooserParams.createIntent();
            Preconditions.checkNotNullExpression(createIntent, "createIntent(...)");
            launcher.launch(createIntent);
            // Returning true tells the WebView that the callback will be answered later.
            return true;
        } catch (ActivityNotFoundException unused) {
            // When no app can pick files, the callback is dropped and false is returned, so it is
            // not kept for later.
            mainActivity.filePathCallback = null;
            return false;
        }
    }
}
