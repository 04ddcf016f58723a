/*
 * Lets one provider class build the saved-state bundle for two owner types, chosen by kind when
 * the registry asks for state.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.StateBundleHolder;
import androidx.savedstate.SavedStateRegistry;

public final class ActivitySavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public ActivitySavedStateProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            // Kind 0 needs a ComponentActivity owner; every other kind needs a StateBundleHolder,
            // or the cast throws ClassCastException.
            case 0:
                return ComponentActivity.createSavedStateBundle((ComponentActivity) owner);
            default:
                return StateBundleHolder.createSavedStateBundle((StateBundleHolder) owner);
        }
    }
}
