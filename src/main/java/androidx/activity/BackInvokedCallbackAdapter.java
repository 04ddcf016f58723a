package androidx.activity;

import android.window.OnBackInvokedCallback;

import functions.NoArgFunction;
import runtime.NullChecks;

/**
 * A null function fails the check on each back event, not at construction.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final NoArgFunction callback;

    public BackInvokedCallbackAdapter(NoArgFunction callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackInvoked() {
        NoArgFunction onBackInvoked = callback;
        NullChecks.checkParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
