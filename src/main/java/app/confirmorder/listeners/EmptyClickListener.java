/*
 * A click listener that does nothing for any kind. The two shared instances let callers attach a
 * no-op handler without allocating a new one.
 */
package app.confirmorder.listeners;

import android.view.View;


final public class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener NOOP_PRIMARY = new EmptyClickListener(0);
    public static final EmptyClickListener NOOP_SECONDARY = new EmptyClickListener(1);
    public final int kind;

    public EmptyClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Both branches return at once, so the kind changes nothing.
        switch (this.kind) {
            case 0: {
                return;
            }
            default:
                return;
        }
    }
}
