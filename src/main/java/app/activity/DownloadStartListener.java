/*
 * Receives WebView download requests and turns each one into a DownloadTask bound to the main
 * activity. The task runs at once, or is parked on the activity until the storage permission
 * request is answered.
 */
package app.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;

import com.zalrelia.courses.MainActivity;

import androidx.core.content.ContextCompat;
import app.util.Preconditions;

public final class DownloadStartListener implements DownloadListener {

    public final MainActivity activity;

    public DownloadStartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        MainActivity mainActivity = this.activity;
        Preconditions.checkNotNullParameter(mainActivity, "this$0");
        // The argument order differs from the callback's: contentDisposition and mimeType come
        // before userAgent.
        DownloadTask downloadTask = new DownloadTask(url, contentDisposition, mimeType, userAgent, mainActivity);
        // Below Android 10 writing to shared storage needs the runtime permission
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Only one task is parked, so a second request before the permission result replaces
            // the first.
            mainActivity.pendingDownload = downloadTask;
            mainActivity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            downloadTask.invoke();
        }
    }
}
