package app.location.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps2d.model.LatLng;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import app.poisearch.PoiItem;

/**
 * kind 0 leaves the search box: the keyboard is hidden, the text cleared and the sheet collapsed.
 * Any other kind hands the chosen place back to the screen that asked and closes: the selected row
 * of the list, or, when the list is empty, the last point with the address the caller sent.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AMapLocationActivity activity;
    public final int kind;

    public ActionClickListener(final AMapLocationActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override public final void onClick(final View view) {
        if (kind == 0) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.binding.etSearch.getWindowToken(), 0);
            activity.binding.etSearch.setText("");
            activity.collapse();
            return;
        }
        final PoiItem item = activity.poiAdapter.getCurrentItem();
        LatLng point = activity.getLastLocation();
        String address = activity.getIntent().getStringExtra("address");
        if (item != null) {
            point = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            address = item.getTitle();
        }
        // Without any point there is nothing to hand back, and the caller sees a cancel.
        if (point != null) {
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("address", address)
                    .putExtra("latitude", point.latitude)
                    .putExtra("longitude", point.longitude));
        }
        activity.finish();
    }
}
