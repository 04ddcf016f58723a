/*
 * Stand-in for the second-wheel listener of Android-PickerView's WheelOptions, under the renamed name the family
 * screens call (pickerview.OptionsLinkageListener): when the second wheel settles, the third wheel shows the items
 * under the first and second choices.
 */
package pickerview;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

public class OptionsLinkageListener implements OnItemSelectedListener {
    private final OptionsWheelViews views;

    public OptionsLinkageListener(OptionsWheelViews views) {
        this.views = views;
    }

    @Override
    public void onItemSelected(int index) {
        if (views.thirdItems == null) return;
        List second = (List) views.thirdItems.get(views.firstWheel.getCurrentItem());
        views.thirdWheel.setAdapter(new ArrayWheelAdapter((List) second.get(index)));
        views.thirdWheel.setCurrentItem(0);
    }
}
