package app.location.ui;

import android.os.Handler;
import android.os.Looper;

import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import tasks.PermissionRequestRunnable;

public final class LocationListener implements k1.e_2
{
    public final AMapLocationActivity activity;

    @Override public final void a(final k1.a_2 result) {
        final AMapLocationActivity ace = this.activity;
        // Only a non-null result whose n is 0 is used; anything else leaves the stored location
        // unchanged.
        if (result != null && result.n == 0) {
            final n1.f_2 location = new n1.f_2(result.t, result.u);
            ace.location = location;
            // Posted to the main looper, so it runs on the UI thread 100 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new PermissionRequestRunnable(ace, location, 6), 100L);
        }
    }

    public LocationListener(final AMapLocationActivity activity) {
        this.activity = activity;
    }
}
