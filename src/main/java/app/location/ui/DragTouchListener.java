/*
 * Turns vertical drags on the location screen's sheet handle into collapse or expand calls on the
 * activity. The three Ref.FloatRef holders are created outside and passed in, and they carry the
 * press position from ACTION_DOWN to ACTION_UP. The activity supplies the expanded state and the
 * collapse and expand actions.
 */
package app.location.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import kotlin.jvm.internal.Ref;

/**
 * Drags on the sheet's handle: a press records where it started, and on release a drag down past
 * the touch slop collapses the sheet, one up expands it unless it already is.
 */
public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Raw Y of the press. The release compares against this value alone.
     */
    public final Ref.FloatRef initialY;
    public final Ref.FloatRef startY;
    public final Ref.FloatRef startX;
    public final AMapLocationActivity activity;

    public DragTouchListener(final Ref.FloatRef initialY, final Ref.FloatRef startY, final Ref.FloatRef startX,
                             final AMapLocationActivity activity) {
        this.initialY = initialY;
        this.startY = startY;
        this.startX = startX;
        this.activity = activity;
    }

    @Override public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY.element = event.getRawY();
                startY.element = event.getRawY();
                startX.element = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                startY.element = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Raw screen coordinates, so moving the handle does not shift the reference.
                // Example: with a slop of 16 px and a press at 800, a release at 830 gives dy 30
                // and collapses the sheet. A release at 790 gives dy -10, inside the slop, and
                // does nothing.
                final float dy = event.getRawY() - initialY.element;
                final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dy > slop) {
                    activity.collapse();
                } else if (dy < -slop && !activity.getExpanded()) {
                    activity.expand();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following MOVE and UP
        // events coming to this listener.
        return true;
    }
}
