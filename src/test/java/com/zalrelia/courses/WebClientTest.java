/*
 * Drives MainActivity's web view the way the engine would, by taking the WebViewClient,
 * WebChromeClient and download listener from the shadow of main.web and calling their callbacks
 * directly. The tests then check what came out: started intents, toasts, view visibility, reload
 * counts and DownloadManager requests. Each test gets a new main screen from TestApp.main, which
 * first marks the user as onboarded. The activity shadow queues started intents in order, and
 * getNextStartedActivity takes them off that queue one at a time.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest {

    /**
     * Only the URL and the main-frame flag vary; every request is a GET with a gesture, is not a
     * redirect and has null headers.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void portalLinksStayOtherLinksAndSchemesGoToAnotherAppOrAToast() {
        MainActivity main = TestApp.main();
        WebViewClient client = shadowOf(main.web).getWebViewClient();
        // A false return keeps the load inside the web view: the portal host, a subdomain of it, a
        // subframe from another host and a blob URL.
        assertFalse(client.shouldOverrideUrlLoading(main.web, request("https://learn.portal.example/course.php", true)));
        assertFalse(client.shouldOverrideUrlLoading(main.web, request("https://cdn.learn.portal.example/x", true)));
        assertFalse(client.shouldOverrideUrlLoading(main.web, request("https://video.example/embed", false)));
        assertFalse(client.shouldOverrideUrlLoading(main.web, request("blob:https://learn.portal.example/1", true)));

        // A host that only ends with the portal's name, with no dot before it, counts as outside
        // and opens in another app through ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(main.web, request("https://xlearn.portal.example/", true)));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://xlearn.portal.example/", view.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(main.web,
                request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", true)));
        assertEquals("com.example.scanner", shadowOf(main).getNextStartedActivity().getPackage());
        // The test expects the component and selector to be stripped and BROWSABLE added, so a
        // link cannot choose an exact component to start.
        assertTrue(client.shouldOverrideUrlLoading(main.web, request(
                "intent:#Intent;component=com.zalrelia.courses/.OnboardingActivity;SEL;action=x;end", true)));
        Intent parsed = shadowOf(main).getNextStartedActivity();
        assertNull(parsed.getComponent());
        assertNull(parsed.getSelector());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));

        // With checkActivities on, Robolectric resolves each started intent, so starting a mailto
        // link finds no app and the toast shows.
        shadowOf(main.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(main.web, request("mailto:tutor@example.com", true)));
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainFrameErrorShowsOfflineAndEachRefreshReloads() throws Exception {
        MainActivity main = TestApp.main();
        WebViewClient client = shadowOf(main.web).getWebViewClient();
        // An error on a subresource leaves the offline panel hidden; only a main-frame error shows
        // it.
        client.onReceivedError(main.web, request("https://learn.portal.example/img.png", false), null);
        assertEquals(View.GONE, main.offline.getVisibility());
        client.onReceivedError(main.web, request("https://learn.portal.example/", true), null);
        // The panel is checked only after onPageFinished, so the shown state must survive the page
        // reporting that it finished.
        client.onPageFinished(main.web, "https://learn.portal.example/");
        assertEquals(View.VISIBLE, main.offline.getVisibility());

        // Each refresh path adds one reload: retry makes 1, the toolbar button 2, a pull 3 and the
        // menu item 4.
        main.findViewById(R.id.retryButton).performClick();
        assertEquals(View.GONE, main.offline.getVisibility());
        assertEquals(1, shadowOf(main.web).getReloadInvocations());
        main.findViewById(R.id.refreshButton).performClick();
        assertEquals(2, shadowOf(main.web).getReloadInvocations());
        // The pull listener is read from the private field so the refresh can fire without a touch
        // gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.swipe, "mListener");
        pull.onRefresh();
        assertEquals(3, shadowOf(main.web).getReloadInvocations());
        main.findViewById(R.id.menuButton).performClick();
        // TestApp.tap walks up from the text to the row that holds the click listener, as a finger
        // would.
        TestApp.tap(((Dialog) main.menuController.dialog).getWindow().getDecorView(), "Refresh page");
        assertEquals(4, shadowOf(main.web).getReloadInvocations());

        // A pull refreshes only from the top of the page.
        assertFalse(main.swipe.canChildScrollUp());
        // Once the page has scrolled, the child can scroll up, so a pull scrolls the page instead
        // of refreshing it.
        main.web.scrollTo(0, 300);
        assertTrue(main.swipe.canChildScrollUp());
    }

    @Test
    public void downloadsAreQueuedWithCookiesAndAgentOrHandedToAnotherApp() {
        MainActivity main = TestApp.main();
        String url = "https://learn.portal.example/files/notes.pdf";
        // The cookie is set before the download starts, so the queued request must copy the Cookie
        // header from CookieManager.
        CookieManager.getInstance().setCookie(url, "sid=42");
        shadowOf(main.web).getDownloadListener().onDownloadStart(url, "Agent/1", "attachment; filename=\"notes.pdf\"", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request queued = shadowOf(manager).getRequest(0);
        assertTrue(shadowOf(queued).getRequestHeaders().contains(Pair.create("Cookie", "sid=42")));
        assertTrue(shadowOf(queued).getRequestHeaders().contains(Pair.create("User-Agent", "Agent/1")));
        // The title comes from the filename in the Content-Disposition value.
        assertEquals("notes.pdf", shadowOf(queued).getTitle().toString());
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());

        // A scheme other than http(s) is not queued; it is handed to another app as the intent's
        // data.
        shadowOf(main.web).getDownloadListener().onDownloadStart("ftp://files.example/notes.pdf", "Agent/1", null, "application/pdf", 10);
        assertEquals("ftp://files.example/notes.pdf", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void belowAndroidTenADownloadWaitsForTheStoragePermission() {
        MainActivity main = TestApp.main();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered only for the callback and restored in finally, so later tests see the
        // real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            shadowOf(main.web).getDownloadListener().onDownloadStart("https://learn.portal.example/a.pdf", "Agent/1", null, "application/pdf", 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Nothing is queued until the permission answer arrives; the download waits in
        // pendingDownload.
        assertEquals(0, shadowOf(manager).getRequestCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, asked.requestedPermissions);
        // A granted result queues the waiting download and clears pendingDownload, so it cannot be
        // queued a second time.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertNull(main.pendingDownload);
    }

    @Test
    public void chosenFilesOrACancelGoBackToThePage() {
        MainActivity main = TestApp.main();
        WebChromeClient chrome = shadowOf(main.web).getWebChromeClient();
        // The one-element array lets the lambda record the value the page receives.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> page = value -> received[0] = value;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        // A true return tells the engine that the app handles the chooser and will answer the
        // callback.
        assertTrue(chrome.onShowFileChooser(main.web, page, params));
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/notes.pdf");
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received[0]);
        // The callback is cleared after one answer, so a later chooser never reuses it.
        assertNull(main.filePathCallback);

        // Setting this to an empty array first means the null check below proves that a cancel
        // delivers null, not that no answer came.
        received[0] = new Uri[0];
        chrome.onShowFileChooser(main.web, page, params);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }
}
