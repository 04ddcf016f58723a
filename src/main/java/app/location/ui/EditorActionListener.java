/*
 * Handles editor actions from the location screen's search field. Only the search action is
 * handled here; every other action is passed on.
 */
package app.location.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tordadex.xmy_client.component.location.AMapLocationActivity;

/**
 * The keyboard's search key only hides the keyboard: the text watcher already runs the search.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AMapLocationActivity activity;

    public EditorActionListener(final AMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false leaves any other action to the TextView's default handling.
            return false;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own window token, so the keyboard closes even if focus has moved.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Marks the search action as consumed.
        return true;
    }
}
