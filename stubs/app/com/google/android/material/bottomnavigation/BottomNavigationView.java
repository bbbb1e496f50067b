// Stand-in for Material Components' BottomNavigationView (Material 1.9.0's resources don't
// compile with Debian's aapt v1). All the work is in the NavigationBarView stand-in.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;

/** The bottom menu bar of the main screen, inflated from its layout. */
public class BottomNavigationView extends NavigationBarView {

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
