/*
 * Handles two kinds of click on the family-member form, chosen by the kind given to the
 * constructor. A nonzero kind hides the keyboard and builds a one-column options picker. The
 * picker is filled from the activity's relationOptions, and its choice goes to a
 * RelationPickedListener. Kind zero opens AMapLocationActivity for a result, passing the current
 * area text along. The reply comes back to the activity under its ADDRESS_REQUEST_CODE, so that
 * path needs formBinding to be set already.
 */
package app.familymember;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;
import com.tordadex.xmy_client.databinding.ActivityFamilyMemberInfoBinding;

import java.util.List;
import java.util.Objects;

import app.registration.PickerViewCustomizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import pickeroptions.PickerBuilder;
import pickerview.OptionsItemSelectedListener;
import pickerview.OptionsLinkageListener;
import pickerview.OptionsPicker;
import pickerview.OptionsWheelViews;

public final class FamilyMemberClickListener implements View.OnClickListener {
    /**
     * 0 opens the location screen, and any other value opens the relationship picker.
     */
    public final int kind;
    public final FamilyMemberInfoActivity activity;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            final FamilyMemberInfoActivity activity = this.activity;
            activity.hideKeyboard();
            // The customizer is created before the picker exists. This mutable holder lets it
            // reach the picker later, and it is filled right after the picker is constructed.
            final Ref.ObjectRef pickerHolder = new Ref.ObjectRef();
            RelationPickedListener part0 = new RelationPickedListener(activity);
            // The same value 1 is passed to PickerViewCustomizer below, while the date picker in
            // FamilyMemberSaveListener passes 2 to both.
            PickerBuilder builder = new PickerBuilder(1);
            builder.context = activity;
            builder.optionsSelectListener = part0;
            final PickerViewCustomizer pickerViewCustomizer = new PickerViewCustomizer(pickerHolder, 1);
            builder.layoutRes = R.layout.picker_options_layout;
            builder.customListener = pickerViewCustomizer;
            builder.visibleItemCount = 5;
            builder.lineSpacingMultiplier = 2.5f;
            builder.cyclic = false;
            builder.dividerType = WheelView.DividerType.FILL;
            builder.dividerColor = Color.parseColor("#E6E6E6");
            builder.textColorOut = Color.parseColor("#CCCCCC");
            builder.textColorCenter = Color.parseColor("#333333");
            // As an Android color int, -1 is 0xFFFFFFFF, which is opaque white.
            builder.backgroundColor = -1;
            OptionsPicker pickerView = new OptionsPicker<>(builder);
            pickerHolder.element = pickerView;
            List<String> list = activity.relationOptions;
            OptionsWheelViews optionsWheelViews = pickerView.wheelViews;
            // Only one level of data is set and the second and third lists are null. The blocks
            // below that read their first entries are therefore skipped, and those two wheels are
            // hidden.
            optionsWheelViews.firstItems = list;
            optionsWheelViews.secondItems = null;
            optionsWheelViews.thirdItems = null;
            optionsWheelViews.firstWheel.setAdapter(new ArrayWheelAdapter(list));
            optionsWheelViews.firstWheel.setCurrentItem(0);
            List options = optionsWheelViews.secondItems;
            if (options != null) {
                optionsWheelViews.secondWheel.setAdapter(new ArrayWheelAdapter((List) options.get(0)));
            }
            WheelView seconds = optionsWheelViews.secondWheel;
            seconds.setCurrentItem(seconds.getCurrentItem());
            List thirds = optionsWheelViews.thirdItems;
            if (thirds != null) {
                optionsWheelViews.thirdWheel.setAdapter(new ArrayWheelAdapter((List) ((List) thirds.get(0)).get(0)));
            }
            WheelView thirdWheel = optionsWheelViews.thirdWheel;
            thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());
            optionsWheelViews.firstWheel.setIsOptions(true);
            optionsWheelViews.secondWheel.setIsOptions(true);
            optionsWheelViews.thirdWheel.setIsOptions(true);
            if (optionsWheelViews.secondItems == null) {
                optionsWheelViews.secondWheel.setVisibility(View.GONE);
            } else {
                optionsWheelViews.secondWheel.setVisibility(View.VISIBLE);
            }
            if (optionsWheelViews.thirdItems == null) {
                optionsWheelViews.thirdWheel.setVisibility(View.GONE);
            } else {
                optionsWheelViews.thirdWheel.setVisibility(View.VISIBLE);
            }
            // One listener object is kept on the wheel holder and is attached to the first wheel
            // only when the list is non-null. The linkage listener is stored on the holder but not
            // attached to any wheel in this method.
            OptionsItemSelectedListener personPickerSyncer = new OptionsItemSelectedListener(optionsWheelViews);
            optionsWheelViews.itemSelectedListener = personPickerSyncer;
            optionsWheelViews.linkageListener = new OptionsLinkageListener(optionsWheelViews);
            if (list != null) {
                optionsWheelViews.firstWheel.setOnItemSelectedListener(personPickerSyncer);
            }
            // Each populated wheel is reset to index 0, so the picker opens on the first
            // relationship whatever position a wheel held before.
            OptionsWheelViews optionsWheelViews2 = pickerView.wheelViews;
            if (optionsWheelViews2 != null) {
                Objects.requireNonNull(pickerView.options);
                Objects.requireNonNull(pickerView.options);
                Objects.requireNonNull(pickerView.options);
                if (optionsWheelViews2.firstItems != null) {
                    optionsWheelViews2.firstWheel.setCurrentItem(0);
                }
                List optionsWheelViews2E = optionsWheelViews2.secondItems;
                if (optionsWheelViews2E != null) {
                    optionsWheelViews2.secondWheel.setAdapter(new ArrayWheelAdapter((List) optionsWheelViews2E.get(0)));
                    optionsWheelViews2.secondWheel.setCurrentItem(0);
                }
                List optionsWheelViews2F = optionsWheelViews2.thirdItems;
                if (optionsWheelViews2F != null) {
                    optionsWheelViews2.thirdWheel.setAdapter(new ArrayWheelAdapter((List) ((List) optionsWheelViews2F.get(0)).get(0)));
                    optionsWheelViews2.thirdWheel.setCurrentItem(0);
                }
            }
            // The holder was filled just after construction, so show() is reached here. The null
            // branch would throw rather than show anything.
            Object picker = pickerHolder.element;
            if (picker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pvOptions");
                throw null;
            }
            ((OptionsPicker) picker).show();
            return;
        }
        final FamilyMemberInfoActivity activity2 = this.activity;
        // The result of the location screen comes back to the activity's own result handling under
        // ADDRESS_REQUEST_CODE, not to this listener.
        Intent intent = new Intent();
        intent.setClass(activity2, AMapLocationActivity.class);
        ActivityFamilyMemberInfoBinding binding = activity2.formBinding;
        if (binding != null) {
            // The trimmed-free area text is sent under the extra key "address". An empty field
            // sends an empty string.
            intent.putExtra("address", binding.tvArea.getText().toString());
            activity2.startActivityForResult(intent, activity2.ADDRESS_REQUEST_CODE);
            return;
        }
        // Reached only if formBinding has not been set, and it throws instead of starting the screen.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Each instance keeps one kind for its whole life and holds a reference to the activity it
     * acts on.
     */
    public FamilyMemberClickListener(FamilyMemberInfoActivity familyMemberInfoActivity, int kind) {
        this.kind = kind;
        this.activity = familyMemberInfoActivity;
    }
}
