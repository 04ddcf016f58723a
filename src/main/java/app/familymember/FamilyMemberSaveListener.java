/*
 * Handles two buttons of the family-member form, picked by kind. Kind zero hides the keyboard and
 * shows a year-month-day picker limited to 1 January 1900 through the present moment. The chosen
 * date goes to BirthdayPickedListener, which writes it into the birthday field. Any other kind
 * reads and trims every form field, maps both gender radio groups to 1 or 2, and checks the fields
 * in a fixed order. If every check passes, the values go to the view model: updateFamilyMemberInfo
 * with the stored member id when the activity is editing, otherwise commitFamilyMemberInfo. A
 * failed check posts to errorMessage and sends nothing.
 */
package app.familymember;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.contrarywind.view.WheelView;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;
import com.tordadex.xmy_client.databinding.ActivityFamilyMemberInfoBinding;
import com.tordadex.xmy_client.entity.FamilyMemberResponseData;

import java.util.Calendar;
import java.util.regex.Pattern;

import app.auth.UserSession;
import app.registration.PickerViewCustomizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import pickeroptions.PickerBuilder;
import pickerview.TimePicker;
import pickerview.TimePickerBuilder;

public final class FamilyMemberSaveListener implements View.OnClickListener {
    /**
     * 0 opens the birthday picker, and any other value validates and saves the form.
     */
    public final int kind;
    public final FamilyMemberInfoActivity activity;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        if (kind != 0) {
            FamilyMemberInfoActivity activity = this.activity;
            // Every field read re-checks formBinding. Any null ends in an uninitialized-property
            // exception, and nothing is submitted.
            ActivityFamilyMemberInfoBinding binding = activity.formBinding;
            if (binding != null) {
                // Area is trimmed here and checked for emptiness below, before anything is
                // submitted.
                String area = StringsKt.trim(binding.tvArea.getText().toString()).toString();
                ActivityFamilyMemberInfoBinding binding2 = activity.formBinding;
                if (binding2 != null) {
                    String address = StringsKt.trim(binding2.etAddress.getText().toString()).toString();
                    ActivityFamilyMemberInfoBinding binding3 = activity.formBinding;
                    if (binding3 != null) {
                        String olderName = StringsKt.trim(binding3.etOlderName.getText().toString()).toString();
                        ActivityFamilyMemberInfoBinding binding4 = activity.formBinding;
                        if (binding4 != null) {
                            // The birthday is the text that BirthdayPickedListener wrote in the
                            // activity's dateFormat. Below, only its emptiness is checked, not its
                            // format.
                            String birthday = StringsKt.trim(binding4.etBirthday.getText().toString()).toString();
                            ActivityFamilyMemberInfoBinding binding5 = activity.formBinding;
                            if (binding5 != null) {
                                // Trimming comes before validation, so an ID typed with spaces
                                // around it can still pass the 18-character check.
                                String idCardNo = StringsKt.trim(binding5.etIdCardNo.getText().toString()).toString();
                                ActivityFamilyMemberInfoBinding binding6 = activity.formBinding;
                                if (binding6 != null) {
                                    String relationship = StringsKt.trim(binding6.etRelationship.getText().toString()).toString();
                                    ActivityFamilyMemberInfoBinding binding7 = activity.formBinding;
                                    if (binding7 != null) {
                                        String contactName = StringsKt.trim(binding7.etContactName.getText().toString()).toString();
                                        ActivityFamilyMemberInfoBinding binding8 = activity.formBinding;
                                        if (binding8 != null) {
                                            String contactPhone = StringsKt.trim(binding8.etContactPhone.getText().toString()).toString();
                                            ActivityFamilyMemberInfoBinding binding9 = activity.formBinding;
                                            if (binding9 != null) {
                                                int checkedRadioButtonId = binding9.rgOlderGender.getCheckedRadioButtonId();
                                                // A checked button whose label equals the fixed
                                                // literal gives 1. Any other label gives 2, and so
                                                // does no selection (id -1, compared as an empty
                                                // string). An unset group is therefore sent as 2
                                                // rather than rejected.
                                                int olderGender = Intrinsics.areEqual(checkedRadioButtonId != -1 ? ((RadioButton) activity.findViewById(checkedRadioButtonId)).getText().toString() : "", "\u7537") ? 1 : 2;
                                                ActivityFamilyMemberInfoBinding binding10 = activity.formBinding;
                                                if (binding10 != null) {
                                                    int checkedRadioButtonId2 = binding10.rgContactGender.getCheckedRadioButtonId();
                                                    // The contact group is mapped the same way against
                                                    // its own literal: a match gives 1, and anything
                                                    // else, including no selection, gives 2.
                                                    int contactGender = Intrinsics.areEqual(checkedRadioButtonId2 != -1 ? ((RadioButton) activity.findViewById(checkedRadioButtonId2)).getText().toString() : "", "\u5148\u751f") ? 1 : 2;
                                                    UserSession instance = UserSession.INSTANCE;
                                                    // The openId from the session is passed to both the
                                                    // update call and the create call.
                                                    String openId = instance.getOpenId();
                                                    instance.isLoggedIn();
                                                    // isEdit chooses update over create. In edit mode
                                                    // familyMemberData must be set, or checkNotNull
                                                    // throws before any field is checked.
                                                    if (activity.isEdit) {
                                                        FamilyMemberResponseData data = activity.familyMemberData;
                                                        Intrinsics.checkNotNull(data);
                                                        int id = data.getId();
                                                        // The exact pair (0.0, 0.0) is treated as unset and
                                                        // replaced by the saved coordinates, which are
                                                        // written back into the activity fields. For
                                                        // example, latitude 0.0 with longitude 0.0 becomes
                                                        // savedLatitude and savedLongitude. Latitude 0.0
                                                        // with longitude 116.4 is kept as it is.
                                                        if (activity.latitude == 0.0d && activity.longitude == 0.0d) {
                                                            activity.latitude = activity.savedLatitude;
                                                            activity.longitude = activity.savedLongitude;
                                                        }
                                                        FamilyMemberInfoViewModel viewModel = activity.viewModel;
                                                        if (viewModel != null) {
                                                            // The coordinates are read after the fallback above,
                                                            // so the request carries either the newly set pair
                                                            // or the saved one.
                                                            double adLatitude = activity.latitude;
                                                            double adLongitude = activity.longitude;
                                                            // These checks throw on null, which cannot happen
                                                            // here because each value comes from toString().
                                                            Intrinsics.checkNotNullParameter(area, "area");
                                                            Intrinsics.checkNotNullParameter(address, "address");
                                                            Intrinsics.checkNotNullParameter(olderName, "olderName");
                                                            Intrinsics.checkNotNullParameter(birthday, "birthday");
                                                            Intrinsics.checkNotNullParameter(idCardNo, "idCardNo");
                                                            Intrinsics.checkNotNullParameter(relationship, "relationship");
                                                            Intrinsics.checkNotNullParameter(contactName, "contactName");
                                                            Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
                                                            // The checks run in a fixed order: area, address, name,
                                                            // birthday, ID, relationship, contact name, phone.
                                                            // The first failure posts one message to
                                                            // errorMessage and stops, so only one error shows at
                                                            // a time.
                                                            int length = address.length();
                                                            if (area.length() == 0) {
                                                                viewModel.errorMessage.setValue("请选择所在地区");
                                                                return;
                                                            } else if (length == 0) {
                                                                viewModel.errorMessage.setValue("请填写详细地址");
                                                                return;
                                                            } else if (olderName.length() == 0) {
                                                                viewModel.errorMessage.setValue("请填写老人姓名");
                                                                return;
                                                            } else if (birthday.length() == 0) {
                                                                viewModel.errorMessage.setValue("请填写生日");
                                                                return;
                                                            } else if (idCardNo.length() == 0) {
                                                                viewModel.errorMessage.setValue("请填写身份证信息");
                                                                return;
                                                            } else if (idCardNo.length() != 18 || !Pattern.compile("[0-9]{17}[0-9Xx]").matcher(idCardNo).matches()) {
                                                                viewModel.errorMessage.setValue("请输入正确的18位身份证号码");
                                                                return;
                                                            } else if (relationship.length() == 0) {
                                                                viewModel.errorMessage.setValue("请填写关系");
                                                                return;
                                                            } else if (contactName.length() == 0) {
                                                                viewModel.errorMessage.setValue("请填写陪护姓名");
                                                                return;
                                                            } else if (!viewModel.checkPhoneNumber(contactPhone)) {
                                                                return;
                                                            } else {
                                                                // The update call ends with the member id and places
                                                                // openId before the coordinates. Its argument order
                                                                // differs from commitFamilyMemberInfo below, so keep
                                                                // the two in step when changing either one.
                                                                viewModel.updateFamilyMemberInfo(area, address, olderName, birthday, idCardNo, relationship, contactName, contactPhone, olderGender, contactGender, openId, adLatitude, adLongitude, id);
                                                                return;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                    } else {
                                                        // In the create path the same checks repeat, but
                                                        // with no member id and no location fallback. If no
                                                        // location was ever set, (0.0, 0.0) is sent as it
                                                        // is.
                                                        FamilyMemberInfoViewModel viewModel = activity.viewModel;
                                                        if (viewModel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }
                                                        double adLatitude = activity.latitude;
                                                        double adLongitude = activity.longitude;
                                                        Intrinsics.checkNotNullParameter(area, "area");
                                                        Intrinsics.checkNotNullParameter(address, "address");
                                                        Intrinsics.checkNotNullParameter(olderName, "olderName");
                                                        Intrinsics.checkNotNullParameter(birthday, "birthday");
                                                        Intrinsics.checkNotNullParameter(idCardNo, "idCardNo");
                                                        Intrinsics.checkNotNullParameter(relationship, "relationship");
                                                        Intrinsics.checkNotNullParameter(contactName, "contactName");
                                                        Intrinsics.checkNotNullParameter(contactPhone, "contactPhone");
                                                        int length2 = address.length();
                                                        if (area.length() == 0) {
                                                            viewModel.errorMessage.setValue("请选择所在地区");
                                                            return;
                                                        } else if (length2 == 0) {
                                                            viewModel.errorMessage.setValue("请填写详细地址");
                                                            return;
                                                        } else if (olderName.length() == 0) {
                                                            viewModel.errorMessage.setValue("请填写老人姓名");
                                                            return;
                                                        } else if (birthday.length() == 0) {
                                                            viewModel.errorMessage.setValue("请填写生日");
                                                            return;
                                                        } else if (idCardNo.length() == 0) {
                                                            viewModel.errorMessage.setValue("请填写身份证信息");
                                                            return;
                                                        } else if (idCardNo.length() != 18 || !Pattern.compile("[0-9]{17}[0-9Xx]").matcher(idCardNo).matches()) {
                                                            viewModel.errorMessage.setValue("请输入正确的18位身份证号码");
                                                            return;
                                                        } else if (relationship.length() == 0) {
                                                            viewModel.errorMessage.setValue("请填写关系");
                                                            return;
                                                        } else if (contactName.length() == 0) {
                                                            viewModel.errorMessage.setValue("请填写陪护姓名");
                                                            return;
                                                        } else if (!viewModel.checkPhoneNumber(contactPhone)) {
                                                            return;
                                                        } else {
                                                            // The create call puts openId last, after the
                                                            // coordinates, unlike the update call.
                                                            viewModel.commitFamilyMemberInfo(area, address, olderName, birthday, idCardNo, relationship, contactName, contactPhone, olderGender, contactGender, adLatitude, adLongitude, openId);
                                                        }
                                                    }
                                                } else {
                                                    // Each remaining else pairs with one nested
                                                    // formBinding read above, innermost first. Every one
                                                    // of them throws the same uninitialized-property
                                                    // exception, and nothing is submitted.
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FamilyMemberInfoActivity activity2 = this.activity;
            activity2.hideKeyboard();
            // selectedDate and endDate both take the current moment, so the picker opens on today
            // and no later date can be chosen.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so (1900, 0, 1) is 1 January 1900. The hour, minute
            // and second keep the current time of day.
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            // This uses the same holder pattern as the relationship picker: the customizer gets
            // the holder before the picker exists, and the holder is filled right after
            // construction.
            final Ref.ObjectRef pickerHolder = new Ref.ObjectRef();
            BirthdayPickedListener part0 = new BirthdayPickedListener(activity2);
            // The value 2 is also passed to PickerViewCustomizer, while the relationship picker
            // passes 1 to both.
            PickerBuilder builder = new PickerBuilder(2);
            builder.context = activity2;
            builder.timeSelectListener = part0;
            final PickerViewCustomizer pickerViewCustomizer = new PickerViewCustomizer(pickerHolder, 2);
            builder.layoutRes = R.layout.picker_custom_layout;
            builder.customListener = pickerViewCustomizer;
            // The flags run year, month, day, hour, minute, second. Only the three date columns
            // show, which is why the time labels are empty strings.
            builder.shownFields = new boolean[]{true, true, true, false, false, false};
            builder.labelYear = "年";
            builder.labelMonth = "月";
            builder.labelDay = "日";
            builder.labelHour = "";
            builder.labelMinute = "";
            builder.labelSecond = "";
            builder.date = selectedDate;
            builder.startDate = startDate;
            builder.endDate = endDate;
            builder.visibleItemCount = 5;
            builder.lineSpacingMultiplier = 2.5f;
            builder.cyclic = false;
            builder.dividerType = WheelView.DividerType.FILL;
            builder.dividerColor = Color.parseColor("#E6E6E6");
            builder.textColorOut = Color.parseColor("#CCCCCC");
            builder.textColorCenter = Color.parseColor("#333333");
            // As an Android color int, -1 is opaque white.
            builder.backgroundColor = -1;
            // The picker is shown at once, and the chosen date reaches BirthdayPickedListener
            // through timeSelectListener.
            TimePicker pickerView = new TimePickerBuilder(builder);
            pickerHolder.element = pickerView;
            pickerView.show();
        }
    }

    /**
     * Each instance keeps one kind for its whole life and holds a reference to the activity whose
     * form it reads.
     */
    public FamilyMemberSaveListener(FamilyMemberInfoActivity familyMemberInfoActivity, int kind) {
        this.kind = kind;
        this.activity = familyMemberInfoActivity;
    }
}
