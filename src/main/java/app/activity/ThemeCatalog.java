/*
 * Fixed list of six site themes for the settings sheet's theme grid, each built from a key, a
 * label and two hex colours.
 */
package app.activity;

import java.util.List;

import java.util.Arrays;

/** The six site colour themes for the in-app theme picker. */
public abstract class ThemeCatalog {
    /**
     * Arrays.asList returns a RandomAccess list, so the grid code reads it by index.
     */
    public static final List themes = Arrays.asList(new SiteTheme[]{new SiteTheme("emerald", "Emerald", "#0A403D", "#B98A3E"), new SiteTheme("navy", "Royal Navy", "#111E40", "#B8945A"), new SiteTheme("burgundy", "Burgundy", "#4B1320", "#B78B4C"), new SiteTheme("gold", "Champagne", "#5E4718", "#C9A24F"), new SiteTheme("sapphire", "Sapphire", "#163F75", "#C27A2C"), new SiteTheme("graphite", "Graphite", "#141416", "#A8875A")});
}
