package app.registration;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Submit-button counterpart of PickerCancelListener, with the same mode numbering and casts;
 * PickerViewCustomizer sets both. Each handler calls i() and then a() on the held picker.
 */
public final class PickerSubmitListener implements View.OnClickListener {

    public final int mode;

    public final Ref.ObjectRef pickerRef;

    public PickerSubmitListener(Ref.ObjectRef pickerHolder, int i) {
        super();
        this.mode = i;
        this.pickerRef = pickerHolder;
    }

    private static void submitFamilyOptionsPicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
            throw null;
        }
        ((d2.d_2) obj).i();
        // The holder is read and null-checked again after i(), so whatever pickerHolder.element holds at
        // that point receives a().
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
            throw null;
        }
        ((d2.d_2) obj2).a();
    }

    private static void submitRegistrationTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj).i();
        // Same i()-then-a() order as the family options picker, but cast to d2.e_2; mode 0 must
        // hold that type.
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj2).a();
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
     * Mode 2 shares the d2.e_2 cast with modes 0 and 3, so only mode 1 differs in type.
     */
    private static void submitFamilyTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj).i();
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj2).a();
    }

    /**
     * Any mode other than 0, 1 or 2 lands here and is treated as a d2.e_2 picker.
     */
    private static void submitBedBeltTimePicker(Ref.ObjectRef pickerHolder, View view) {
        Object obj = pickerHolder.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj).i();
        Object obj2 = pickerHolder.element;
        if (obj2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pvTime");
            throw null;
        }
        ((d2.e_2) obj2).a();
    }

}
