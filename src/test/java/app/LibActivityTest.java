/*
 * Robolectric tests for two activity helpers. ActivityLazyInit of kind 3 must build a
 * SavedStateHandlesVM and return the same model from a second call on one store. BackPressHandler
 * must pop the fragment back stack first and pass a press to the dispatcher's fallback only once
 * nothing is left to pop.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityLazyInit;
import app.activity.BackPressHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibActivityTest {

    @Test
    public void savedStateHandlesKindKeepsOneModelPerStore() {
        ViewModelStore store = new ViewModelStore();
        ActivityLazyInit init = new ActivityLazyInit(() -> store, 3);
        Object model = init.invoke();
        assertTrue(model instanceof SavedStateHandlesVM);
        assertSame(model, init.invoke());
    }

    @Test
    public void fragmentBackRunsPendingPopThenHandsOn() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        boolean[] handedOn = {false};
        // The dispatcher's fallback runnable records when the handler hands the press on.
        BackPressHandler handler = new BackPressHandler(fragments, new OnBackPressedDispatcher(() -> handedOn[0] = true));
        // Not yet executed: only the handler's executePendingTransactions puts it on the stack.
        fragments.beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        // The first press pops the fragment without reaching the fallback.
        handler.handleOnBackPressed();
        assertNull(fragments.findFragmentByTag("page"));
        assertFalse(handedOn[0]);
        // With the stack now empty, this press reaches the fallback.
        handler.handleOnBackPressed();
        assertTrue(handedOn[0]);
    }
}
