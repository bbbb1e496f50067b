/*
 * Packs several zero-argument callbacks into one class, and the kind number passed with a
 * view-model store owner picks which body runs. Kind 0 opens a private shared-preferences file.
 * Kinds 1 and 2 both ask the activity's settings screen to refresh its dialog content. Any other
 * kind fetches the SavedStateHandlesVM kept in the owner's view-model store. Kinds 0 to 2 cast the
 * owner to MainActivity, so only that activity may be the owner for them.
 */
package app.activity;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.zalrelia.courses.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.function.SheetContent;

public final class ActivityLazyInit extends Lambda<Object> implements SheetContent {
    public final int kind;
    public final ViewModelStoreOwner owner;

    public ActivityLazyInit(ViewModelStoreOwner owner, int kind) {
        // Arity 0 marks this as a no-argument lambda, which matches invoke taking no parameters.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((MainActivity) this.owner).getSharedPreferences("zalrelia", Context.MODE_PRIVATE);
            case 1:
                SettingsScreen menuController = ((MainActivity) this.owner).menuController;
                // The settings screen may not exist yet; the refresh is then skipped and Unit is
                // still returned.
                if (menuController != null) {
                    menuController.refreshDialogContent();
                }
                return Unit.INSTANCE;
            case 2:
                SettingsScreen menuController2 = ((MainActivity) this.owner).menuController;
                if (menuController2 != null) {
                    menuController2.refreshDialogContent();
                }
                return Unit.INSTANCE;
            default:
                // Obtains the SavedStateHandlesVM from the owner's ViewModelStore
                ViewModelStoreOwner owner = this.owner;
                ArrayList<ViewModelInitializer> list = new ArrayList<>();
                Class<SavedStateHandlesVM> modelClass = SavedStateHandlesVM.class;
                list.add(new ViewModelInitializer(modelClass, extras -> new SavedStateHandlesVM()));
                ViewModelInitializer[] initializers = list.toArray(new ViewModelInitializer[0]);
                // With a single initializer, this factory can create only SavedStateHandlesVM;
                // asking it for any other class fails.
                InitializerViewModelFactory factory = new InitializerViewModelFactory(Arrays.copyOf(initializers, initializers.length));
                ViewModelStore store = owner.getViewModelStore();
                // Owners with a default factory supply their own creation extras, and other owners
                // get the empty set. The initializer ignores the extras either way.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                // A lookup by this fixed key returns the instance already stored under it, so the
                // factory runs only on first access. Later calls for the same owner get the same
                // view model.
                return new ViewModelProvider(store, factory, extras).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM.class);
        }
    }
}
