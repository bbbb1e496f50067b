/*
 * Holds one site colour theme as four strings, with equality and hashing based on all four values.
 */
package app.activity;

import app.util.Preconditions;

/**
 * A site colour theme: its lookup key, display label, and deep and accent
 * colours.
 */
public final class SiteTheme {

    /** Lookup key. */
    public final String key;
    /** Display name. */
    public final String label;
    /** Deep colour. */
    public final String deep;
    /** Accent colour. */
    public final String accent;

    public SiteTheme(String key, String label, String deep, String accent) {
        this.key = key;
        this.label = label;
        this.deep = deep;
        this.accent = accent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SiteTheme)) {
            return false;
        }
        SiteTheme other = (SiteTheme) o;
        String otherKey = other.key;
        if (!Preconditions.areEqual(this.key, otherKey)) {
            return false;
        }
        if (!Preconditions.areEqual(label, other.label)) {
            return false;
        }
        if (!Preconditions.areEqual(deep, other.deep)) {
            return false;
        }
        if (!Preconditions.areEqual(accent, other.accent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with multiplier 31 as ((key*31 + label)*31 + deep)*31 + accent, so
        // equal themes hash alike.
        int keyHash = key.hashCode() * 31;
        int labelHash = (label.hashCode() + keyHash) * 31;
        int deepHash = (deep.hashCode() + labelHash) * 31;
        return accent.hashCode() + deepHash;
    }

    @Override
    public final String toString() {
        // Lists all four fields, in declaration order.
        return "SiteTheme(key=" + key + ", label=" + label + ", deep=" + deep + ", accent=" + accent + ")";
    }
}
