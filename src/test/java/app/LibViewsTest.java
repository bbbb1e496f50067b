/*
 * Exercises three view helpers: an animation update listener that redraws the parent of an
 * action-bar container, the same listener class driving a fade target's alpha, and a Kotlin
 * sequence that walks a view tree.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import actionbar.DecorActionBar;
import app.web.AnimationUpdateListener;
import app.web.ChildViewScanCoroutineKt;
import common.FadeTarget;
import support.SharedHandler;

import java.util.Arrays;
import java.util.List;

import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Bridges Java to the suspend scan function by passing it the sequence's scope and
     * continuation, then drains the sequence into a list.
     */
    private static List<View> scan(View view) {
        return SequencesKt.toList(SequencesKt.<View>sequence((scope, continuation) -> ChildViewScanCoroutineKt.scanChildViews(
                scope, view, continuation)));
    }

    @Test
    public void actionBarUpdateRedrawsContainerParent() {
        FrameLayout decor = new FrameLayout(context);
        View container = new View(context);
        decor.addView(container);
        // Clearing the recorded flag leaves only invalidations made by the listener, not those
        // from building the tree.
        shadowOf(decor).clearWasInvalidated();
        new AnimationUpdateListener(new SharedHandler(new DecorActionBar(container)), container)
                .onAnimationUpdate(ValueAnimator.ofFloat(0f, 1f));
        assertTrue(shadowOf(decor).wasInvalidated());
    }

    @Test
    public void fadeUpdateSetsAlpha() {
        View view = new View(context);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the value linear in the fraction, so fraction 0.25 gives value
        // 0.25 and alpha 0.25.
        animator.setInterpolator(null);
        animator.addUpdateListener(new AnimationUpdateListener(1, new FadeTarget(view)));
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, view.getAlpha(), 0.001f);
    }

    @Test
    public void scanYieldsViewThenDescendantsInOrder() {
        FrameLayout root = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        TextView first = new TextView(context);
        TextView second = new TextView(context);
        View last = new View(context);
        row.addView(first);
        row.addView(second);
        root.addView(row);
        root.addView(last);
        // The walk is depth first with each view before its children and siblings in index order;
        // a leaf yields only itself.
        assertEquals(Arrays.asList(root, row, first, second, last), scan(root));
        assertEquals(Arrays.asList(last), scan(last));
    }
}
