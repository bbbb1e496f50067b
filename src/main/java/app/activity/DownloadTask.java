/*
 * Queues a file download with the system download manager when invoked, using the link,
 * content-disposition header, MIME type and user agent captured at construction. The request
 * reuses the WebView's cookies for the link and names the file from the link and headers. It saves
 * the file in the public Downloads folder and shows a short toast. If any step throws, the link is
 * opened outside the app instead.
 */
package app.activity;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.zalrelia.courses.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadTask extends Lambda<Object> implements Function0<Object> {
    public final String url;
    public final String contentDisposition;
    public final String mimeType;
    public final String userAgent;
    public final MainActivity activity;

    public DownloadTask(String url, String contentDisposition, String mimeType, String userAgent, MainActivity activity) {
        super(0);
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.userAgent = userAgent;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String mimeType = this.mimeType;
        MainActivity activity = this.activity;
        String url = this.url;
        try {
            // The guessed name serves both as the notification title and as the destination file
            // name.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setMimeType(mimeType);
            // getCookie gives null when the link has no cookies, and an empty Cookie header is
            // sent in that case.
            String cookie = CookieManager.getInstance().getCookie(url);
            DownloadManager.Request request1 = request.addRequestHeader("Cookie", cookie == null ? "" : cookie)
                    .addRequestHeader("User-Agent", userAgent).setTitle(fileName).setNotificationVisibility(1)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // The cast assumes the download service is present; a failure here also lands in the
            // fallback below.
            Object systemService = activity.getSystemService("download");
            ((DownloadManager) systemService).enqueue(request1);
            Toast.makeText(activity, 2131820593, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Fall back to opening the link elsewhere when the download cannot be queued
            activity.openExternal(Uri.parse(url));
        }
        return Unit.INSTANCE;
    }
}
