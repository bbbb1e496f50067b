package actionbar;

import android.view.View;

/**
 * An action bar laid out in the window decor; containerView is the view that holds the bar.
 */
public class DecorActionBar {

    public final View containerView;

    public DecorActionBar(View containerView) {
        this.containerView = containerView;
    }
}
