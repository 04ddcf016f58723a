/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.WheelOptions under the renamed name the family
 * screens call (pickerview.OptionsWheelViews): an options picker's three wheels, their item lists and the
 * listeners that keep a lower wheel in step with the one above.
 */
package pickerview;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsWheelViews {
    public List firstItems, secondItems, thirdItems;
    public final WheelView firstWheel, secondWheel, thirdWheel;
    public OnItemSelectedListener itemSelectedListener, linkageListener;

    public OptionsWheelViews(WheelView firstWheel, WheelView secondWheel, WheelView thirdWheel) {
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
    }
}
