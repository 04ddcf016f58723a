/*
 * Stand-in for the first-wheel listener of Android-PickerView's WheelOptions, under the renamed name the family
 * screens call (pickerview.OptionsItemSelectedListener): when the first wheel settles, the second wheel shows the
 * items under it, and the third follows through the linkage listener.
 */
package pickerview;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

public class OptionsItemSelectedListener implements OnItemSelectedListener {
    private final OptionsWheelViews views;

    public OptionsItemSelectedListener(OptionsWheelViews views) {
        this.views = views;
    }

    @Override
    public void onItemSelected(int index) {
        if (views.secondItems == null) return;
        views.secondWheel.setAdapter(new ArrayWheelAdapter((List) views.secondItems.get(index)));
        views.secondWheel.setCurrentItem(0);
        if (views.linkageListener != null) {
            views.linkageListener.onItemSelected(0);
        }
    }
}
