package common;

import android.view.View;

/**
 * The view a fade animation changes the alpha of.
 */
public class FadeTarget {

    public final View view;

    public FadeTarget(View view) {
        this.view = view;
    }
}
