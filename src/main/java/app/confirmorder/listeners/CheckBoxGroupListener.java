package app.confirmorder.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Makes a list of checkboxes act like a radio group when this one instance is attached to every
 * box in the list.
 */
final public class CheckBoxGroupListener implements CompoundButton.OnCheckedChangeListener {
    public final List checkBoxes;

    public CheckBoxGroupListener(List list) {
        this.checkBoxes = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Iterable boxes = this.checkBoxes;
        // Unchecking never touches the other boxes, so every box can end up unchecked. The
        // setChecked(false) calls re-enter here with isChecked false and return at once.
        if (isChecked) {
            // keep only the newly checked box selected
            Iterator it = boxes.iterator();
            while (it.hasNext()) {
                CompoundButton checkBox = (CheckBox) it.next();
                if (!Intrinsics.areEqual(checkBox, compoundButton)) {
                    checkBox.setChecked(false);
                }
            }
        }
    }
}
