/*
 * Immutable set of colours for the app's current look: nine colour ints, a dark flag and the key
 * of the selected site theme. Equality and hashing cover all eleven fields, so two palettes match
 * only when every colour, the flag and the theme key agree.
 */
package app.activity;

import app.util.Preconditions;

public final class Palette {
    /**
     * Each colour is a colour int that the settings sheet passes straight to setColor, setStroke
     * or a text colour; primary also outlines the selected theme tile.
     */
    public final int primary;
    public final int primaryVariant;
    public final int accent;
    public final int background;
    public final int card;
    public final int ink;
    public final int muted;
    public final int line;
    public final int primarySoft;
    /**
     * True when the dark appearance is active; the settings sheet marks the Dark button as
     * selected from it and the Light button from its inverse.
     */
    public final boolean dark;
    /**
     * The settings sheet compares this with each SiteTheme key to find the selected tile, so it
     * has to use the same key spelling as ThemeCatalog.
     */
    public final String theme;

    public Palette(int primary, int primaryVariant, int accent, int background, int card,
            int ink, int muted, int line, int primarySoft, boolean dark, String theme) {
        this.primary = primary; this.primaryVariant = primaryVariant; this.accent = accent;
        this.background = background; this.card = card; this.ink = ink;
        this.muted = muted; this.line = line; this.primarySoft = primarySoft; this.dark = dark;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Palette)) {
            return false;
        }
        Palette palette = (Palette) o;
        if (primary != palette.primary) {
            return false;
        }
        if (primaryVariant != palette.primaryVariant) {
            return false;
        }
        if (accent != palette.accent) {
            return false;
        }
        if (background != palette.background) {
            return false;
        }
        if (card != palette.card) {
            return false;
        }
        if (ink != palette.ink) {
            return false;
        }
        if (muted != palette.muted) {
            return false;
        }
        if (line != palette.line) {
            return false;
        }
        if (primarySoft != palette.primarySoft) {
            return false;
        }
        if (dark != palette.dark) {
            return false;
        }
        // theme is the only object field, so it goes through areEqual; all other fields are
        // primitives compared with !=.
        if (!Preconditions.areEqual(theme, palette.theme)) {
            return false;
        }
        return true;
    }

    /**
     * Fields are hashed in the same order as in equals, keeping the hash consistent with it.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(primary) * 31;
        result = (Integer.hashCode(primaryVariant) + result) * 31;
        result = (Integer.hashCode(accent) + result) * 31;
        result = (Integer.hashCode(background) + result) * 31;
        result = (Integer.hashCode(card) + result) * 31;
        result = (Integer.hashCode(ink) + result) * 31;
        result = (Integer.hashCode(muted) + result) * 31;
        result = (Integer.hashCode(line) + result) * 31;
        result = (Integer.hashCode(primarySoft) + result) * 31;
        result = (Boolean.hashCode(dark) + result) * 31;
        return theme.hashCode() + result;
    }

    /**
     * The labels are shortened, such as pri and bg, so they do not match the field names.
     */
    @Override
    public final String toString() {
        return "Palette(pri=" + primary + ", pri2=" + primaryVariant + ", acc=" + accent + ", bg=" + background + ", card=" + card + ", ink=" + ink
                + ", muted=" + muted + ", line=" + line + ", priSoft=" + primarySoft + ", dark=" + dark + ", theme=" + theme + ")";
    }
}
