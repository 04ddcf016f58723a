/*
 * Adapts the platform back-invoked callback to a Kotlin no-argument function, invoking it on each
 * back event the system reports.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final Function0 callback;

    public BackInvokedCallbackAdapter(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackInvoked() {
        Function0 onBackInvoked = callback;
        // A null function fails here with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
