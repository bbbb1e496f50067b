package theme;

import android.graphics.Color;

import app.activity.Palette;

import org.json.JSONObject;

/**
 * Builds the app's palettes: the built-in defaults, and the ones the page reports through its CSS
 * custom properties (see MainActivity.fetchPageTheme for the keys).
 */
public final class PaletteFactory {

    private PaletteFactory() {
    }

    /** The emerald look the portal starts with, light or dark. */
    public static Palette defaults(boolean night) {
        if (night) {
            return new Palette(0xFF5FB3A9, 0xFF0A403D, 0xFFD4A85A, 0xFF0E1716, 0xFF16211F,
                    0xFFECE7DA, 0xFF9AA6A3, 0xFF26332F, 0xFF1D3532, true, "emerald");
        }
        return new Palette(0xFF0F5A55, 0xFF0A403D, 0xFFB98A3E, 0xFFFBF7EC, 0xFFFFFFFF,
                0xFF1D2625, 0xFF5F6B68, 0xFFE5DFD0, 0xFFDCEBE8, false, "emerald");
    }

    /**
     * Lays the page's colours over fallback: a colour the page leaves unset, or sets in a form
     * that doesn't parse, keeps the fallback's. mode "dark" makes a dark palette; theme keeps the
     * fallback's when missing.
     */
    public static Palette fromJson(JSONObject json, Palette fallback) {
        int[] colors = {fallback.primary, fallback.primaryVariant, fallback.accent, fallback.background,
                fallback.card, fallback.ink, fallback.muted, fallback.line, fallback.primarySoft};
        String[] keys = {"pri", "pri2", "acc", "bg", "card", "ink", "muted", "line", "priSoft"};
        for (int i = 0; i < keys.length; i++) {
            String value = json.optString(keys[i]).trim();
            if (value.isEmpty()) {
                continue;
            }
            try {
                colors[i] = Color.parseColor(value);
            } catch (IllegalArgumentException ignored) {
            }
        }
        boolean dark = json.has("mode") ? "dark".equals(json.optString("mode")) : fallback.dark;
        String theme = json.optString("theme", fallback.theme);
        return new Palette(colors[0], colors[1], colors[2], colors[3], colors[4], colors[5], colors[6],
                colors[7], colors[8], dark, theme.isEmpty() ? fallback.theme : theme);
    }

    /** Darkens one 0-255 channel of an accent, so light palettes show it deeper. */
    public static int adjustChannel(int channel) {
        return channel * 4 / 5;
    }
}
