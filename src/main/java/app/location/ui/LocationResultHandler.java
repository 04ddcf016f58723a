package app.location.ui;

import androidx.activity.y_2;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.s_2;

import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import app.report.w_2;
import app.report.x0_2;

public final class LocationResultHandler implements m1.a_2.b_2, NestedScrollView.c {
    public final AMapLocationActivity activity;

    public final void a(final n1.f_2 location) {
        final AMapLocationActivity ace = this.activity;

        ace.location = location;
        final m1.a_2 map = ace.aMap;
        // Without a map only the camera move is skipped; the marker and results are still updated.
        if (map != null) {
            final s_2 updatePacket = y_2.l(location, 17.0f);
            try {
                ((w_2) map.a).p(updatePacket);
            } catch (Throwable e) {
                // Camera failures are logged and swallowed, so the steps below always run.
                x0_2.f(e, "AMap", "animateCamera");
            }
        }
        ace.updateMarker(location);
        ace.clearResults();
        ace.keyword = "";
    }

    public LocationResultHandler(final AMapLocationActivity activity) {
        this.activity = activity;
    }
}
