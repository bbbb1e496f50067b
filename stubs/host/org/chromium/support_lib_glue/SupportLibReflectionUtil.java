package org.chromium.support_lib_glue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView APK's support-library glue, which Robolectric's host has none of.
 * androidx.webkit asks it which features the engine has and hands it the settings the app makes;
 * this engine has algorithmic darkening (as every WebView on Android 13 and up) and no document
 * start scripts, and keeps the darkening setting of each WebSettings. Robolectric's WebView names
 * no class loader for its engine; HostWebView (set in robolectric.properties) names this one.
 * HostFileChooserParams reads a file chooser's result, as the engine does.
 */
public final class SupportLibReflectionUtil {

    private static final Map<WebSettings, Boolean> DARKENING = new WeakHashMap<>();

    private SupportLibReflectionUtil() {
    }

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) -> settings((WebSettings) args[0]);
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures":
                    return new String[]{"ALGORITHMIC_DARKENING"};
                case "getWebkitToCompatConverter":
                    return converter;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        };
    }

    private static InvocationHandler settings(WebSettings settings) {
        return (proxy, method, args) -> {
            if (method.getName().equals("setAlgorithmicDarkeningAllowed")) {
                DARKENING.put(settings, (Boolean) args[0]);
                return null;
            }
            if (method.getName().equals("isAlgorithmicDarkeningAllowed")) {
                return DARKENING.getOrDefault(settings, true);
            }
            throw new UnsupportedOperationException(method.getName());
        };
    }

    /** Robolectric's WebView, with this glue's class loader as the engine's. */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {

        @Implementation
        protected static ClassLoader getWebViewClassLoader() {
            return SupportLibReflectionUtil.class.getClassLoader();
        }
    }

    /** The engine's reading of a file chooser's result: the chosen file, or null when cancelled. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class HostFileChooserParams {

        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return null;
            }
            return new Uri[]{data.getData()};
        }
    }
}
