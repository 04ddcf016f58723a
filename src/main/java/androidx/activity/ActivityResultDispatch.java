/*
 * Delivers a result that a contract produced synchronously, run as a Runnable instead of inline in
 * the launch call. The request code is mapped back to its key, and the value goes either to a
 * registered callback or into the registry's parsed results for later pickup.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ResultCallback;

import activity.result.contract.ActivityResultContract;

public final class ActivityResultDispatch implements Runnable {
    public final ComponentActivity$a owner;
    public final int index;
    public final ActivityResultContract.SynchronousResult result;

    public ActivityResultDispatch(ComponentActivity$a owner, int index, ActivityResultContract.SynchronousResult result) {
        this.owner = owner;
        this.index = index;
        this.result = result;
    }

    @Override
    public final void run() {
        ActivityResultRegistry registry = owner;
        int requestCode = index;
        Object obj = result.value;
        // An unknown request code has no key, so the result is dropped.
        String str = (String) registry.requestCodeToKey.get(requestCode);
        if (str != null) {
            ActivityResultRegistry.CallbackHolder holder = (ActivityResultRegistry.CallbackHolder) registry.keyToCallback.get(str);
            if (holder != null) {
                ResultCallback callback = holder.callback;
                if (callback != null) {
                    // Removing the key makes delivery one-shot; a callback whose key is not in
                    // launchedKeys gets nothing, and the value is not stored.
                    if (registry.launchedKeys.remove(str)) {
                        callback.onResult(obj);
                    }
                    return;
                }
            }
            // With no live callback the value is kept as already parsed, and the pending bundle
            // for the same key is cleared so only one form remains.
            registry.pendingResultBundle.remove(str);
            registry.parsedResults.put(str, obj);
        }
    }
}
