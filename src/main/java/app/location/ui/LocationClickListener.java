/*
 * Handles two clicks on the location screen: kind 0 opens the place search box and any other kind
 * closes the activity. Opening first resets the search state. It then either expands the panel on
 * the first open, or swaps the visible layouts, focuses the text field and asks for the soft
 * keyboard.
 */
package app.location.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordadex.xmy_client.component.location.AMapLocationActivity;
import com.tordadex.xmy_client.databinding.ActivityLocationBinding;

import java.util.Collections;

public final class LocationClickListener implements View.OnClickListener {
    public final int kind;
    public final AMapLocationActivity activity;

    @Override public final void onClick(View view) {
        switch (kind) { case 0: {
        final AMapLocationActivity locationActivity = activity;
        Log.d("LocationActivity","Search box clicked");
        // Search state is reset before the box is shown. The flag is set, the adapter list is
        // emptied and the text is cleared, so the box always opens blank.
        locationActivity.setShowSearchBox(true);
        final PoiAdapter poiAdapter = locationActivity.poiAdapter;
        poiAdapter.setItems(Collections.emptyList());
        final ActivityLocationBinding binding=locationActivity.binding;
        binding.etSearch.setText("");
        // The first open goes through expand. Later opens only swap llSearch (GONE) for
        // llSearchBox (VISIBLE).
        if(!locationActivity.getExpanded()){
            locationActivity.expand();
        }else{
            final ActivityLocationBinding binding2=locationActivity.binding;
            binding2.llSearch.setVisibility(View.GONE);
            final ActivityLocationBinding binding3=locationActivity.binding;
            binding3.llSearchBox.setVisibility(View.VISIBLE);
            final ActivityLocationBinding binding4=locationActivity.binding;
            binding4.etSearch.requestFocus();
            final ActivityLocationBinding binding5=locationActivity.binding;
            // The keyboard request waits 300 ms on the field's own queue, which gives the newly
            // shown, focused field time to settle before showSoftInput runs; SHOW_IMPLICIT marks
            // it as an implicit request.
            binding5.etSearch.postDelayed(() -> {
                final InputMethodManager imm = (InputMethodManager) locationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(locationActivity.binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            },300L);
        }
        return;
        }
        default: {
        // Every kind other than 0 ends up here, so any such listener closes the activity.
        final Activity activity=this.activity;
        activity.finish();return;}
        }
    }

    public LocationClickListener(final AMapLocationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
