package app.widget;

import com.contrarywind.view.WheelView;

/**
 * Reports the WheelView's current item to its item-selected listener whenever run.
 */
public final class ItemSelectedRunnable implements Runnable {
    public final WheelView wheelView;

    public ItemSelectedRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        WheelView wheelView = this.wheelView;
        // Throws NullPointerException if no listener is set.
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
