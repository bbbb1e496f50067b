package ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages fade and shrink a little as they slide away from the centre. kind tells the places that
 * create one apart.
 */
public final class PagerTransformer implements ViewPager2.PageTransformer {

    public final int kind;

    public PagerTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 or 1 for a page one full width away.
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance * 0.6f);
        float scale = 1f - distance * 0.1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
