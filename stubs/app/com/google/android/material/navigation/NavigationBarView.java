// Stand-in for Material Components' NavigationBarView. Material can't be used here (its only
// served version, 1.9.0, has resources Debian's aapt v1 can't compile), so this small version
// holds just what the app calls: a menu, the selected item, the two item listeners and the item
// colours. Written from the app's callers.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

/** A row of menu items with one selected item, chosen by a tap or by code. */
public class NavigationBarView extends LinearLayout {

    public interface OnItemSelectedListener {
        /** Returns true to make the item the selected one. */
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private static final int[] CHECKED = {android.R.attr.state_checked};

    private final MenuBuilder menu;
    // 0 while the menu is empty.
    private int selectedId = 0;
    // True while inflateMenu adds items, so the views are rebuilt once, after the last one.
    private boolean inflating;
    private OnItemSelectedListener selectedListener;
    private OnItemReselectedListener reselectedListener;
    private ColorStateList iconTint;
    private ColorStateList textColor;
    private ColorStateList indicatorColor;
    private ColorStateList rippleColor;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Any change to the menu's items (clear, inflate) rebuilds the item views.
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                if (!inflating) {
                    rebuildItemViews();
                }
            }
        };
    }

    public Menu getMenu() {
        return menu;
    }

    /** Adds the items of a menu resource; the first item becomes the selected one. No listener runs. */
    public void inflateMenu(int resId) {
        inflating = true;
        try {
            new SupportMenuInflater(getContext()).inflate(resId, menu);
        } finally {
            inflating = false;
        }
        if (menu.size() > 0) {
            selectedId = menu.getItem(0).getItemId();
        }
        rebuildItemViews();
    }

    public int getSelectedItemId() {
        return selectedId;
    }

    /** Does what a tap on the item does. Ids not in the menu are ignored. */
    public void setSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item == null) {
            return;
        }
        if (id == selectedId) {
            if (reselectedListener != null) {
                reselectedListener.onNavigationItemReselected(item);
            }
            return;
        }
        // The listener decides whether the item becomes selected.
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        selectedId = id;
        updateItemViews();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        updateItemViews();
    }

    public void setItemTextColor(ColorStateList color) {
        textColor = color;
        updateItemViews();
    }

    public void setItemActiveIndicatorColor(ColorStateList color) {
        indicatorColor = color;
        updateItemViews();
    }

    public void setItemRippleColor(ColorStateList color) {
        rippleColor = color;
        updateItemViews();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void rebuildItemViews() {
        removeAllViews();
        // A selection that left the menu (clear) falls back to the first item, or 0 when empty.
        if (menu.findItem(selectedId) == null) {
            selectedId = menu.size() > 0 ? menu.getItem(0).getItemId() : 0;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ItemView view = new ItemView(getContext(), item.getItemId());
            view.icon.setImageDrawable(item.getIcon());
            view.title.setText(item.getTitle());
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateItemViews();
    }

    private void updateItemViews() {
        for (int i = 0; i < getChildCount(); i++) {
            ItemView view = (ItemView) getChildAt(i);
            view.setChecked(view.itemId == selectedId);
            if (iconTint != null) {
                view.icon.setImageTintList(iconTint);
            }
            if (textColor != null) {
                view.title.setTextColor(textColor);
            }
            // The indicator is a pill behind the icon of the selected item only.
            if (view.isChecked() && indicatorColor != null) {
                GradientDrawable pill = new GradientDrawable();
                pill.setCornerRadius(dp(16));
                pill.setColor(indicatorColor);
                view.icon.setBackground(pill);
            } else {
                view.icon.setBackground(null);
            }
            // The white mask only bounds the ripple to the item; it is never drawn.
            view.setBackground(rippleColor == null ? null
                    : new RippleDrawable(rippleColor, null, new ColorDrawable(Color.WHITE)));
        }
    }

    /** One item: icon above title. Its children copy its state, so state_checked reaches them. */
    private final class ItemView extends LinearLayout implements Checkable {
        final int itemId;
        final ImageView icon;
        final TextView title;
        private boolean checked;

        ItemView(Context context, int itemId) {
            super(context);
            this.itemId = itemId;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            setPadding(0, dp(12), 0, dp(12));
            setClickable(true);
            // A tap runs the same path as selecting by code.
            setOnClickListener(v -> setSelectedItemId(this.itemId));

            icon = new ImageView(context);
            icon.setDuplicateParentStateEnabled(true);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Padding around the 24dp icon leaves room for the 64x32dp indicator pill.
            icon.setPadding(dp(20), dp(4), dp(20), dp(4));
            addView(icon, new LayoutParams(dp(64), dp(32)));

            title = new TextView(context);
            title.setDuplicateParentStateEnabled(true);
            title.setTextSize(12f);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(4);
            addView(title, lp);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean value) {
            if (checked != value) {
                checked = value;
                refreshDrawableState();
            }
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
