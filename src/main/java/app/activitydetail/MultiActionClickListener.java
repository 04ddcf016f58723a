/*
 * Dispatches clicks for many screens through one listener. The action code picks a branch, and
 * target and payload are cast to the types that branch expects. A wrong pair fails with
 * ClassCastException only when clicked, because nothing checks the types at construction. Most
 * branches either pass the payload to a nullable callback on the target or do a small step on an
 * activity: returning a result, previewing or removing photos, checking camera permission, or
 * moving a selection. Actions 0 to 14 each have a branch, and any other value runs the
 * coupon-removal branch.
 */
package app.activitydetail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.weltelin.WelteLinViewModel;
import app.weltelin.FamilyMemberAdapter;
import kotlin.collections.CollectionsKt;
import app.confirmorder.listeners.ConfirmOrderActionListener;
import app.confirmorder.listeners.DateTabAdapter;
import app.confirmorder.listeners.EmptyClickListener;
import app.confirmorder.listeners.PermissionRequestRunnable;
import app.coupons.CouponAdapter;
import app.avatar.AvatarClickListener;
import app.avatar.AvatarPermissionTask;
import app.location.core.TopToast;
import choosestore.ChooseStoreAdapter;
import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.bind_family.WelteLinActivity;
import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;
import com.tordadex.xmy_client.component.choose_pickup_point.ChoosePickupPointActivity;
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.component.confirm_order.ImagePreviewActivity;
import com.tordadex.xmy_client.component.shopping_mall.ShoppingMallFragment;
import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity;
import com.tordadex.xmy_client.entity.CouponItem;
import com.tordadex.xmy_client.entity.FamilyMemberResponseData;
import com.tordadex.xmy_client.entity.GoodsItem;
import com.tordadex.xmy_client.entity.NearbyStore;
import com.tordadex.xmy_client.entity.ShoppingMallOrder;
import com.tordadex.xmy_client.entity.StoreInfo;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import goods.GoodsAdapter;

import evronor.EvroNorAdapter;

import ui.dialog.CommonDialogFragment;

import java.util.ArrayList;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * The object acted on. Its type depends on action and may be a view holder, adapter, activity,
     * dialog or tab layout.
     */
    @NonNull
    public final Object target;
    /**
     * Data for the branch, usually the clicked item. For actions 3 and 9 it is the activity, while
     * target holds the dialog, and for action 11 it is the adapter. It is cast and used without a
     * null check.
     */
    public final Object payload;
    public final int action;

    public MultiActionClickListener(
            @NonNull Object target,
            Object payload,
            int action
    ) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                RegistrationMemberAdapter.MemberViewHolder memberViewHolder = (RegistrationMemberAdapter.MemberViewHolder) target;
                FamilyMemberResponseData member = (FamilyMemberResponseData) payload;
                // This takes the same path as checking the row's checkbox in
                // MemberCheckChangeListener.
                memberViewHolder.selectMember(member);
                break;
            case 1:
                WelteLinActivity welteLinActivity = (WelteLinActivity) target;
                FamilyMemberResponseData member2 = (FamilyMemberResponseData) payload;
                WelteLinViewModel viewModel = welteLinActivity.viewModel;
                // The member id is passed as a string. The deletion runs as a coroutine in the
                // view model's scope.
                String olderId = String.valueOf(member2.getId());
                viewModel.deleteMember(olderId);
                break;
            case 2:
                FamilyMemberAdapter familyMemberAdapter = (FamilyMemberAdapter) target;
                FamilyMemberResponseData item = (FamilyMemberResponseData) payload;
                Function1 onEditClick = familyMemberAdapter.onEditClick;
                // A null callback means no handler is set, so the click is ignored. Actions 5, 6,
                // 12 and 14 follow the same pattern.
                if (onEditClick != null) {
                    onEditClick.invoke(item);
                }
                break;
            case 3:
                {
                    BottomSheetDialog dialog = (BottomSheetDialog) target;
                    ChangeAvatarActivity activity = (ChangeAvatarActivity) payload;
                    // The sheet is dismissed before the permission check, so it closes on every
                    // path, including when the camera cannot open yet.
                    dialog.dismiss();
                    // When the permission is granted, the camera opens with no prompt.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        // When the permission is already granted, no further dialog or toast is
                        // shown.
                        activity.openCamera();
                    } else if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        // In the rationale case, a non-cancelable dialog explains the need, and
                        // AvatarClickListener with action 1 handles its button.
                        CommonDialogFragment permissionDialog =
                                CommonDialogFragment.Companion.newInstance(activity.getSupportFragmentManager());
                        permissionDialog.cancelable = false;
                        permissionDialog.title = "\u9700\u8981\u76f8\u673a\u6743\u9650";
                        permissionDialog.message = "\u9700\u8981\u8bbf\u95ee\u76f8\u673a\u4ee5\u62cd\u6444\u7167\u7247\uff0c\u662f\u5426\u6388\u6743\uff1f";
                        permissionDialog.confirmTextColor = R.color.purple;
                        permissionDialog.listener = new AvatarClickListener(activity, 1);
                        permissionDialog.show();
                    } else {
                        Log.d("ChangeAvatarActivity",
                                "\u51c6\u5907\u663e\u793a\u76f8\u673a\u6743\u9650\u8bf4\u660e\u5f39\u7a97");
                        TopToast.Companion.show(activity, "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                                "\u7528\u4e8e\u62cd\u6444\u7167\u7247\u8bbe\u7f6e\u4e3a\u60a8\u7684\u4e2a\u4eba\u5934\u50cf\uff0c\u8ba9\u5176\u4ed6\u7528\u6237\u66f4\u597d\u5730\u8ba4\u8bc6\u60a8\u3002");
                        // Otherwise a top toast explains the use. The permission request itself
                        // runs in AvatarPermissionTask, posted 100 ms later on the window's decor
                        // view.
                        activity.getWindow().getDecorView().postDelayed(new AvatarPermissionTask(activity, 0), 100L);
                    }
                }
                break;
            case 4:
                {
                    ChoosePickupPointActivity activity3 = (ChoosePickupPointActivity) target;
                    NearbyStore store = (NearbyStore) payload;
                    // The chosen store goes back to the caller under selected_store with
                    // RESULT_OK. putExtra only accepts it because NearbyStore is Parcelable or
                    // Serializable.
                    Intent result = new Intent();
                    result.putExtra("selected_store", store);
                    activity3.setResult(Activity.RESULT_OK, result);
                    activity3.finish();
                }
                break;
            case 5:
                {
                    ChooseStoreAdapter chooseStoreAdapter = (ChooseStoreAdapter) target;
                    StoreInfo item2 = (StoreInfo) payload;
                    Function1 onItemClick = chooseStoreAdapter.getOnItemClick();
                    if (onItemClick != null) {
                        onItemClick.invoke(item2);
                    }
                }
                break;
            case 6:
                app.confirmorder.listeners.FamilyMemberAdapter memberAdapter6 = (app.confirmorder.listeners.FamilyMemberAdapter) target;
                FamilyMemberResponseData item6 = (FamilyMemberResponseData) payload;
                Function1 onMemberClick = memberAdapter6.getOnMemberClickListener();
                if (onMemberClick != null) {
                    onMemberClick.invoke(item6);
                }
                break;
            case 7:
                ConfirmOrderActivity activity7 = (ConfirmOrderActivity) target;
                Uri uri = (Uri) payload;
                // The preview opens only if the tapped URI's string is among the selected paths,
                // and its index becomes the start position. For example, tapping the second of
                // three photos opens the preview at position 1.
                int indexOf = activity7.getSelectedPhotoPaths().indexOf(uri.toString());
                if (indexOf != -1) {
                    Intent previewIntent = new Intent(activity7, ImagePreviewActivity.class);
                    // The paths are copied into an ArrayList because putStringArrayListExtra takes
                    // that type.
                    previewIntent.putStringArrayListExtra("extra_images", new ArrayList<>(activity7.getSelectedPhotoPaths()));
                    previewIntent.putExtra("extra_current_position", indexOf);
                    activity7.startActivity(previewIntent);
                }
                break;
            case 8:
                ConfirmOrderActivity activity8 = (ConfirmOrderActivity) target;
                String photoPath = (String) payload;
                // Each photo view is tagged with its path. The matching view is looked up and
                // removed in both the main container and the picker's container, so both stay in
                // step.
                activity8.getBinding().photoContainer
                        .removeView(activity8.getBinding().photoContainer.findViewWithTag(photoPath));
                ((LinearLayout) activity8.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick))
                        .removeView(((LinearLayout) activity8.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick)).findViewWithTag(photoPath));
                // The path is dropped after the views are removed, and then both containers are
                // laid out again for the shorter list.
                activity8.getSelectedPhotoPaths().remove(photoPath);
                LinearLayout photoContainer = activity8.getBinding().photoContainer;
                activity8.updatePhotoLayout(photoContainer);
                View pickContainer = activity8.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick);
                activity8.updatePhotoLayout((LinearLayout) pickContainer);
                break;
            case 9:
                {
                    BottomSheetDialog dialog9 = (BottomSheetDialog) target;
                    ConfirmOrderActivity activity9 = (ConfirmOrderActivity) payload;
                    dialog9.dismiss();
                    // The count check comes first. At MAX_PHOTO_COUNT or more selected photos, a
                    // non-cancelable error dialog appears and the camera is not opened, whatever
                    // the permission.
                    if (activity9.getSelectedPhotoPaths().size() >= activity9.MAX_PHOTO_COUNT) {
                        CommonDialogFragment limitDialog =
                                CommonDialogFragment.Companion.newInstance(activity9.getSupportFragmentManager());
                        limitDialog.cancelable = false;
                        limitDialog.title = "\u6dfb\u52a0\u9519\u8bef";
                        limitDialog.confirmTextColor = R.color.purple;
                        limitDialog.message = "\u6700\u591a\u53ea\u80fd\u4e0a\u4f203\u5f20\u56fe\u7247";
                        limitDialog.listener = EmptyClickListener.NOOP_PRIMARY;
                        limitDialog.show();
                    } else if (ContextCompat.checkSelfPermission(activity9, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        // The remaining steps follow action 3, but use ConfirmOrderActionListener
                        // with action 3 for the rationale dialog and PermissionRequestRunnable for
                        // the delayed request.
                        activity9.openCamera();
                    } else if (activity9.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        CommonDialogFragment permissionDialog =
                                CommonDialogFragment.Companion.newInstance(activity9.getSupportFragmentManager());
                        permissionDialog.cancelable = false;
                        permissionDialog.title = "\u9700\u8981\u76f8\u673a\u6743\u9650";
                        permissionDialog.message = "\u9700\u8981\u8bbf\u95ee\u76f8\u673a\u4ee5\u62cd\u6444\u7167\u7247\uff0c\u662f\u5426\u6388\u6743\uff1f";
                        permissionDialog.confirmTextColor = R.color.purple;
                        permissionDialog.listener = new ConfirmOrderActionListener(activity9, 3);
                        permissionDialog.show();
                    } else {
                        Log.d("ConfirmOrderActivity",
                                "\u51c6\u5907\u663e\u793a\u76f8\u673a\u6743\u9650\u8bf4\u660e\u5f39\u7a97");
                        TopToast.Companion.show(activity9, "\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                                "\u7528\u4e8e\u62cd\u6444\u7167\u7247\u5e76\u4e0a\u4f20\uff0c\u5e2e\u52a9\u60a8\u8bb0\u5f55\u670d\u52a1\u8fc7\u7a0b\u4e2d\u7684\u91cd\u8981\u4fe1\u606f\u3002");
                        activity9.getWindow().getDecorView().postDelayed(new PermissionRequestRunnable(activity9, 0), 100L);
                    }
                }
                break;
            case 10:
                DateTabAdapter dateTabAdapter = (DateTabAdapter) target;
                DateTabAdapter.DateTabViewHolder holder10 = (DateTabAdapter.DateTabViewHolder) payload;
                // The old position is saved before it is overwritten, so both the old row and the
                // new row get redrawn. A row with no position yet is ignored.
                if (holder10.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                // For example, moving from tab 2 to tab 5 redraws row 2, then row 5, and then
                // passes dates[5] to the callback. Tapping the current tab redraws the same row
                // twice.
                int previousPosition = dateTabAdapter.getSelectedIndex();
                dateTabAdapter.setSelectedIndex(holder10.getAdapterPosition());
                dateTabAdapter.notifyItemChanged(previousPosition);
                dateTabAdapter.notifyItemChanged(dateTabAdapter.getSelectedIndex());
                Function1 onItemSelected = dateTabAdapter.getOnDateSelected();
                if (onItemSelected != null) {
                    onItemSelected.invoke(dateTabAdapter.getDates().get(dateTabAdapter.getSelectedIndex()));
                }
                break;
            case 11:
                // from CouponAdapter
                CouponAdapter.CouponViewHolder holder11 = (CouponAdapter.CouponViewHolder) target;
                CouponAdapter adapter11 = (CouponAdapter) payload;
                // The position is read once, so the status check and the callback use the same
                // row.
                int adapterPosition = holder11.getAdapterPosition();
                // Only coupons with status 1 respond. NO_POSITION is skipped, which is the value
                // when the holder is not bound to a row.
                if (adapterPosition != RecyclerView.NO_POSITION && ((CouponItem) adapter11.getItems().get(adapterPosition)).getStatus() == 1) {
                    Function1 onUseClick = adapter11.getOnUseNowClick();
                    if (onUseClick != null) {
                        onUseClick.invoke(adapter11.getItems().get(adapterPosition));
                    }
                }
                break;
            case 12:
                // from GoodsAdapter
                GoodsAdapter goodsAdapter = (GoodsAdapter) target;
                GoodsItem item12 = (GoodsItem) payload;
                Function1 onGoodsClick = goodsAdapter.onItemClick;
                if (onGoodsClick != null) {
                    onGoodsClick.invoke(item12);
                }
                break;
            case 13:
                // from ShoppingMallFragment
                DslTabLayout tabLayout = (DslTabLayout) target;
                ShoppingMallFragment fragment = (ShoppingMallFragment) payload;
                // Tab handling is done by the fragment's static handelOnTabClick, which also gets
                // the clicked view.
                ShoppingMallFragment.handelOnTabClick(tabLayout, fragment, view);
                break;
            case 14:
                // from EvroNorAdapter
                EvroNorAdapter adapter14 = (EvroNorAdapter) target;
                ShoppingMallOrder order14 = (ShoppingMallOrder) payload;
                Function1 onOrderClick = adapter14.onOrderClick;
                if (onOrderClick != null) {
                    onOrderClick.invoke(order14);
                }
                break;
            default:
                {
                    UseCouponActivity activity = (UseCouponActivity) target;
                    CouponItem coupon = (CouponItem) payload;
                    // If the removed coupon was the selected one, the selection moves to the first
                    // remaining coupon, or to null when none are left. The chips of the selected
                    // coupons are then redrawn.
                    activity.selectedCoupons.remove(coupon);
                    // The comparison uses equals, so an equal coupon counts as selected even if it
                    // is a different instance.
                    if (activity.getSelectedCoupon() != null && activity.getSelectedCoupon().equals(coupon)) {
                        activity.setSelectedCoupon((CouponItem) CollectionsKt.firstOrNull(activity.selectedCoupons));
                    }
                    // The view is refreshed even when the coupon was not in the list and nothing
                    // changed.
                    activity.refreshSelectedCouponView();
                }
                break;
        }
    }
}
