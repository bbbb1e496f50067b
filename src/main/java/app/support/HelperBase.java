package app.support;

import android.text.InputFilter;

/**
 * What a text view hands its emoji helper: the all-caps and enabled switches and its filters.
 */
public abstract class HelperBase {

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    /**
     * Returns the filters the text view should use in place of the given ones.
     */
    public abstract InputFilter[] getFilters(InputFilter[] filters);
}
