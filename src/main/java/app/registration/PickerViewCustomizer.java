/*
 * Builds the custom picker layout by wiring its cancel and submit buttons to PickerCancelListener
 * and PickerSubmitListener. Both listeners get the same holder and mode. The holder is only read
 * when a button is clicked, so the picker can be stored in it after this customizer runs. The mode
 * chosen here must match the picker type the holder will hold.
 */
package app.registration;

import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.listener.CustomListener;
import com.tordadex.xmy_client.R;

import kotlin.jvm.internal.Ref;

public final class PickerViewCustomizer implements CustomListener {

    public final int mode;

    /**
     * This is a mutable cell shared with both button listeners. Whoever builds the picker fills
     * its element, and that object is what the buttons later dismiss.
     */
    public final Ref.ObjectRef pickerRef;

    public PickerViewCustomizer(Ref.ObjectRef pickerHolder, int mode) {
        super();
        this.mode = mode;
        this.pickerRef = pickerHolder;
    }

    /**
     * The picker calls this with its inflated custom layout, before the caller has stored the
     * picker in the holder.
     */
    @Override
    public final void customLayout(View view) {
        switch (mode) {
            case 0:
                PickerViewCustomizer.bindRegistrationTimePicker(pickerRef, view);
                return;
            case 1:
                PickerViewCustomizer.welteLinOptionsPicker(pickerRef, view);
                return;
            case 2:
                PickerViewCustomizer.welteLinTimePicker(pickerRef, view);
                return;
            // Any mode outside 0 to 2 is rewired as mode 3, which both listeners handle in their
            // own default branch.
            default:
                PickerViewCustomizer.bindBedBeltTimePicker(pickerRef, view);
                return;
        }
    }

    private static void bindRegistrationTimePicker(Ref.ObjectRef pickerHolder, View v) {
        // The layout must contain btnCancel and btnSubmit. If either is missing, findViewById
        // returns null and setOnClickListener throws.
        Button childView = v.findViewById(R.id.btnCancel);
        Button childView2 = v.findViewById(R.id.btnSubmit);
        childView.setOnClickListener(new PickerCancelListener(pickerHolder, 0));
        childView2.setOnClickListener(new PickerSubmitListener(pickerHolder, 0));
    }

    private static void welteLinOptionsPicker(Ref.ObjectRef pickerHolder, View v) {
        Button childView = v.findViewById(R.id.btnCancel);
        Button childView2 = v.findViewById(R.id.btnSubmit);
        // Mode 1 here must pair with a holder storing an OptionsPickerView, or both listeners fail their cast.
        childView.setOnClickListener(new PickerCancelListener(pickerHolder, 1));
        childView2.setOnClickListener(new PickerSubmitListener(pickerHolder, 1));
    }

    private static void welteLinTimePicker(Ref.ObjectRef pickerHolder, View v) {
        Button childView = v.findViewById(R.id.btnCancel);
        Button childView2 = v.findViewById(R.id.btnSubmit);
        childView.setOnClickListener(new PickerCancelListener(pickerHolder, 2));
        childView2.setOnClickListener(new PickerSubmitListener(pickerHolder, 2));
    }

    private static void bindBedBeltTimePicker(Ref.ObjectRef pickerHolder, View v) {
        Button childView = v.findViewById(R.id.btnCancel);
        Button childView2 = v.findViewById(R.id.btnSubmit);
        childView.setOnClickListener(new PickerCancelListener(pickerHolder, 3));
        childView2.setOnClickListener(new PickerSubmitListener(pickerHolder, 3));
    }

}
