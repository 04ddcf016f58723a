/*
 * Handles clicks on the confirm-order screen, with the kind given at construction choosing the
 * action: open the family member screen, add a photo, submit a coupon reservation, or explain and
 * then request camera access. Every branch works through the shared ConfirmOrderActivity, reading
 * its selection fields and intent extras and showing its dialogs and toasts. The reservation
 * request runs in a coroutine on the activity's lifecycle scope, and the camera permission request
 * is posted as a delayed PermissionRequestRunnable.
 */
package app.confirmorder.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.activitydetail.MultiActionClickListener;
import app.activitydetail.NoOpClickListener;
import app.auth.UserSession;
import app.avatar.DialogDismissListener;
import app.click2.ClickHandler;
import app.location.core.TopToast;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity;
import ui.dialog.CommonDialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final public class ConfirmOrderActionListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmOrderActivity activity;

    public ConfirmOrderActionListener(ConfirmOrderActivity confirmOrderActivity, int kind) {
        this.kind = kind;
        this.activity = confirmOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Context context = this.activity;
                context.startActivity(new Intent(context, FamilyMemberInfoActivity.class));
                return;
            }
            case 1: {
                ConfirmOrderActivity activity = this.activity;
                // The photo limit is checked before any picker opens. Once the selected paths
                // reach MAX_PHOTO_COUNT, only a one-button error dialog shows, and its confirm
                // listener is a shared no-op.
                if (activity.getSelectedPhotoPaths().size() >= activity.MAX_PHOTO_COUNT) {
                    CommonDialogFragment.Companion companion = CommonDialogFragment.Companion;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    CommonDialogFragment errorDialog = companion.newInstance(supportFragmentManager);
                    errorDialog.showCancel = false;
                    errorDialog.title = "添加错误";
                    errorDialog.confirmTextColor = R.color.purple;
                    errorDialog.message = "最多只能上传3张图片";
                    errorDialog.listener = NoOpClickListener.INSTANCE_1;
                    errorDialog.show();
                } else {
                    // Below the limit, a bottom sheet offers three rows (camera, album and
                    // cancel), and each row's listener receives the same dialog instance.
                    BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
                    View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
                    ((TextView) inflate.findViewById(R.id.tv_take_photo)).setOnClickListener(new MultiActionClickListener(dialog, activity, 9));
                    ((TextView) inflate.findViewById(R.id.tv_select_from_album)).setOnClickListener(new ClickHandler(dialog, activity, 7));
                    ((TextView) inflate.findViewById(R.id.tv_cancel)).setOnClickListener(new DialogDismissListener(dialog, 1));
                    dialog.setContentView(inflate);
                    dialog.show();
                }
                return;
            }
            case 2: {
                ConfirmOrderActivity activity = this.activity;
                // Submission acts only when the screen was opened with the from_use_coupon extra
                // set; otherwise the click does nothing.
                if (activity.getIntent().getBooleanExtra("from_use_coupon", false)) {
                    // The checks run in order: serviced member, then the pending appointment time,
                    // then login. The first one that fails shows its own toast and stops the
                    // submission.
                    Number it = activity.selectedMemberId;
                    if (it != null) {
                        int memberId = it.intValue();
                        String str = activity.pendingMessage;
                        if (str != null) {
                            String appointmentTime = str;
                            UserSession sharedPrefsHelper = UserSession.INSTANCE;
                            boolean isLoggedIn = sharedPrefsHelper.isLoggedIn();
                            String openId = sharedPrefsHelper.getOpenId();
                            if (!isLoggedIn) {
                                activity.showToast("请先登录");
                            } else {
                                // A missing coupon_id becomes -1 and a missing selected_coupon_ids
                                // array becomes empty, so the coroutine always gets non-null
                                // coupon arguments.
                                int couponId = activity.getIntent().getIntExtra("coupon_id", -1);
                                int[] selectedCouponIds = activity.getIntent().getIntArrayExtra("selected_coupon_ids");
                                if (selectedCouponIds == null) {
                                    selectedCouponIds = new int[0];
                                }
                                int[] couponIds = selectedCouponIds;
                                // Launching on the lifecycle scope ties the reservation work to
                                // the activity, which cancels it when the activity is destroyed.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, continuation) -> HandleReservationCoroutineKt.handleReservationCoroutine(activity, memberId, openId, appointmentTime, couponIds, couponId, continuation));
                            }
                        } else {
                            activity.showToast("请选择预约时间");
                        }
                    } else {
                        activity.showToast("请选择被服务人员");
                    }
                    return;
                }
                return;
            }
            default: {
                ConfirmOrderActivity activity = this.activity;
                Log.d("ConfirmOrderActivity", "准备显示相机权限说明弹窗");
                String title = "相机权限使用说明";
                String message = "用于拍摄照片并上传，帮助您记录服务过程中的重要信息。";
                TopToast.Companion.show(activity, title, message);
                // request the camera permission once the explanation is on screen
                activity.getWindow().getDecorView().postDelayed(new PermissionRequestRunnable(activity, 2), 100L);
                return;
            }
        }
    }
}
