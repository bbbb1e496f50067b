/*
 * Value holder for one page of content: an image resource id and four text fields. Equality,
 * hashing and the string form all cover the same five fields.
 */
package app.activity;

import app.util.Preconditions;

public final class Page {
    public final int image;
    public final String eyebrow;
    public final String lead;
    public final String accent;
    public final String body;

    public Page(int image, String eyebrow, String lead, String accent, String body) {
        this.image = image;
        this.eyebrow = eyebrow;
        this.lead = lead;
        this.accent = accent;
        this.body = body;
    }

    /**
     * Two pages are equal only when the image id and all four strings match; the int is compared
     * first, then the strings in field order.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Page)) {
            return false;
        }
        Page page = (Page) o;
        if (this.image != page.image) {
            return false;
        }
        if (!Preconditions.areEqual(eyebrow, page.eyebrow)) {
            return false;
        }
        if (!Preconditions.areEqual(lead, page.lead)) {
            return false;
        }
        if (!Preconditions.areEqual(accent, page.accent)) {
            return false;
        }
        if (!Preconditions.areEqual(body, page.body)) {
            return false;
        }
        return true;
    }

    /**
     * Each field is folded in with the usual 31 multiplier, in the same order as equals, so pages
     * that are equal also hash alike.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(image) * 31;
        result = (eyebrow.hashCode() + result) * 31;
        result = (lead.hashCode() + result) * 31;
        result = (accent.hashCode() + result) * 31;
        return body.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Page(image=" + image + ", eyebrow=" + eyebrow + ", lead=" + lead + ", accent=" + accent + ", body=" + body + ")";
    }
}
