package app.registration;

import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Cancel button for the custom pickers. Mode must match the one PickerViewCustomizer used (0
 * registration time, 1 family options, 2 family time, other bed-belt time). It decides whether
 * pickerHolder.element is cast to TimePickerView or OptionsPickerView.
 */
public final class PickerCancelListener implements View.OnClickListener {

    public final int mode;

    public final Ref.ObjectRef pickerRef;

    public PickerCancelListener(Ref.ObjectRef pickerHolder, int mode) {
        super();
        this.mode = mode;
        this.pickerRef = pickerHolder;
    }

    private static void dismissRegistrationTimePicker(Ref.ObjectRef pickerHolder, View view) {
        // If pickerHolder.element is still null, Intrinsics.throwUninitializedPropertyAccessException runs and throw null follows, so the click always
        // ends in an exception.
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).dismiss();
    }

    private static void dismissFamilyTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).dismiss();
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PickerCancelListener.dismissRegistrationTimePicker(pickerRef, view);
                return;
            case 1:
                PickerCancelListener.dismissFamilyOptionsPicker(pickerRef, view);
                return;
            case 2:
                PickerCancelListener.dismissFamilyTimePicker(pickerRef, view);
                return;
            default:
                PickerCancelListener.dismissBedBeltTimePicker(pickerRef, view);
                return;
        }
    }

    /**
     * Mode 1 is the only one expecting an OptionsPickerView, and a mismatched mode gives a ClassCastException.
     */
    private static void dismissFamilyOptionsPicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
            throw null;
        }
        ((OptionsPickerView) obj).dismiss();
    }

    private static void dismissBedBeltTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).dismiss();
    }

}
