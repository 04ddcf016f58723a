package app.registration;

import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Submit-button counterpart of PickerCancelListener, with the same mode numbering and casts;
 * PickerViewCustomizer sets both. Each handler calls returnData() and then dismiss() on the held picker.
 */
public final class PickerSubmitListener implements View.OnClickListener {

    public final int mode;

    public final Ref.ObjectRef pickerRef;

    public PickerSubmitListener(Ref.ObjectRef pickerHolder, int mode) {
        super();
        this.mode = mode;
        this.pickerRef = pickerHolder;
    }

    private static void submitFamilyOptionsPicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
            throw null;
        }
        ((OptionsPickerView) obj).returnData();
        // The holder is read and null-checked again after returnData(), so whatever
        // pickerHolder.element holds at that point receives dismiss().
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
            throw null;
        }
        ((OptionsPickerView) obj2).dismiss();
    }

    private static void submitRegistrationTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).returnData();
        // Same returnData()-then-dismiss() order as the family options picker, but cast to
        // TimePickerView; mode 0 must hold that type.
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj2).dismiss();
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PickerSubmitListener.submitRegistrationTimePicker(pickerRef, view);
                return;
            case 1:
                PickerSubmitListener.submitFamilyOptionsPicker(pickerRef, view);
                return;
            case 2:
                PickerSubmitListener.submitFamilyTimePicker(pickerRef, view);
                return;
            default:
                PickerSubmitListener.submitBedBeltTimePicker(pickerRef, view);
                return;
        }
    }

    /**
     * Mode 2 shares the TimePickerView cast with modes 0 and 3, so only mode 1 differs in type.
     */
    private static void submitFamilyTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).returnData();
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj2).dismiss();
    }

    /**
     * Any mode other than 0, 1 or 2 lands here and is treated as a TimePickerView picker.
     */
    private static void submitBedBeltTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj).returnData();
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((TimePickerView) obj2).dismiss();
    }

}
