/*
 * One View.OnClickListener serves many screens: the constructor stores two objects and an integer
 * kind, and onClick casts both objects to the types that kind expects and runs that kind's action.
 * Depending on the kind, a click opens a screen with extras, returns a result and finishes,
 * removes a photo, moves a list selection, or hands a list item to a Kotlin Function1 listener.
 * Each kind must be paired with matching target and arg types, because a mismatch only fails with
 * ClassCastException when the view is clicked. Kinds outside 0 to 10 do nothing.
 */
package app.click2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.MemberHealthRecords.MemberHealthRecordsActivity;
import com.tordadex.xmy_client.component.change_avatar.ChangeAvatarActivity;
import com.tordadex.xmy_client.component.choose_store.ChooseStoreActivity;
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.component.confirm_order.ImagePreviewActivity;
import com.tordadex.xmy_client.component.smart_bed_belt.IxreTroActivity;
import com.tordadex.xmy_client.entity.CouponItem;
import com.tordadex.xmy_client.entity.DeviceNoData;
import com.tordadex.xmy_client.entity.FamilyMemberResponseData;
import com.tordadex.xmy_client.entity.NearbyStore;
import com.tordadex.xmy_client.entity.ShoppingMallOrder;
import com.tordadex.xmy_client.entity.StoreInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

import app.coupons.CouponAdapter;
import app.confirmorder.listeners.FamilyMemberAdapter;
import app.service.ServiceContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import pickuppoint.PickupPointAdapter;
import evronor.EvroNorAdapter;

public final class ClickHandler implements View.OnClickListener {

    /**
     * First object for the action. Its type depends on kind: an adapter, activity, dialog, view
     * holder, Ref or listener.
     */
    public final Object target;

    /**
     * Second object for the action, cast in onClick to the type the kind expects.
     */
    public final Object arg;

    /**
     * Selects the branch in onClick. It is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int kind;

    public ClickHandler(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Kind 0: the target is a Kotlin Ref.ObjectRef, so the device data is read when
                // the click happens and not when the listener was made. A value assigned to the
                // ref later is still seen.
                Ref.ObjectRef currentDeviceData = (Ref.ObjectRef) target;
                MemberHealthRecordsActivity activity = (MemberHealthRecordsActivity) arg;
                DeviceNoData deviceData = (DeviceNoData) currentDeviceData.element;
                // Nothing starts while the ref holds no device data or the data has no device
                // number.
                if (deviceData != null) {
                    String deviceNo = deviceData.getDeviceNo();
                    if (deviceNo != null) {
                        Intent intent = new Intent(activity, IxreTroActivity.class);
                        intent.putExtra("deviceNo", deviceNo);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            case 1:
                // Kind 1: the dialog and the activity go to a static handler on the activity.
                ChangeAvatarActivity.onAvatarOptionSelected((BottomSheetDialog) target, (ChangeAvatarActivity) arg);
                break;
            case 2: {
                PickupPointAdapter adapter = (PickupPointAdapter) target;
                NearbyStore store = (NearbyStore) arg;
                // Kind 2: onStoreClick is read when the click happens, and a null listener makes
                // the click a no-op.
                Function1 listener = adapter.onStoreClick;
                if (listener != null) {
                    listener.invoke(store);
                }
                break;
            }
            case 3: {
                ChooseStoreActivity activity = (ChooseStoreActivity) target;
                StoreInfo store = (StoreInfo) arg;
                // Kind 3: the intent names no component. It only carries the result data.
                Intent intent = new Intent();
                intent.putExtra("selected_store", store);
                // The caller receives the chosen store under "selected_store".
                activity.setResult(Activity.RESULT_OK, intent);
                // Finishing right after setResult delivers the result to the activity that
                // launched this screen.
                activity.finish();
                break;
            }
            case 4: {
                FamilyMemberAdapter adapter = (FamilyMemberAdapter) target;
                FamilyMemberAdapter.FamilyMemberViewHolder holder = (FamilyMemberAdapter.FamilyMemberViewHolder) arg;
                // Kind 4: single selection. Tapping the row that is already selected does nothing,
                // so the listener fires only when the selection changes.
                int adapterPosition = holder.getAdapterPosition();
                int previousPosition = adapter.getSelectedPosition();
                if (adapterPosition != previousPosition) {
                    adapter.setSelectedPosition(adapterPosition);
                    // Both the old row and the new row are rebound, so the old row loses its
                    // highlight and the new one gains it. For example, moving from 2 to 5 rebinds
                    // items 2 and 5.
                    adapter.notifyItemChanged(previousPosition);
                    adapter.notifyItemChanged(adapter.getSelectedPosition());
                    // The listener is called only when the adapter returns a member for the new
                    // position.
                    FamilyMemberResponseData member = adapter.getMember(adapter.getSelectedPosition());
                    if (member != null) {
                        Function1 listener = adapter.getOnMemberClickListener();
                        if (listener != null) {
                            listener.invoke(member);
                        }
                    }
                }
                break;
            }
            case 5: {
                ConfirmOrderActivity activity = (ConfirmOrderActivity) target;
                Uri uri = (Uri) arg;
                // Kind 5: a photo's thumbnail is tagged with its URI string in two places,
                // photoContainer and the pick container inside llPhotoPick. Both copies are found
                // by that tag and removed.
                activity.getBinding().photoContainer
                        .removeView(activity.getBinding().photoContainer
                        .findViewWithTag(uri.toString()));
                ((LinearLayout) activity.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick))
                        .removeView(((LinearLayout) activity.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick)).findViewWithTag(uri.toString()));
                // The selected path list holds the same URI strings, so this removal matches the
                // view tags.
                activity.getSelectedPhotoPaths().remove(uri.toString());
                LinearLayout photoContainer = activity.getBinding().photoContainer;
                // Both containers are laid out again after the removal.
                activity.updatePhotoLayout(photoContainer);
                View pickContainer = activity.getBinding().llPhotoPick
                        .findViewById(R.id.photo_container_pick);
                activity.updatePhotoLayout((LinearLayout) pickContainer);
                break;
            }
            case 6: {
                ConfirmOrderActivity activity = (ConfirmOrderActivity) target;
                String photoPath = (String) arg;
                // Kind 6: if the path is no longer in the selection, indexOf gives -1 and no
                // preview opens.
                int indexOf = activity.getSelectedPhotoPaths().indexOf(photoPath);
                if (indexOf != -1) {
                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                    // The preview gets a copy of the list and the tapped photo's index. For
                    // example, tapping the third of four paths passes index 2.
                    intent.putStringArrayListExtra("extra_images", new ArrayList<>(activity.getSelectedPhotoPaths()));
                    intent.putExtra("extra_current_position", indexOf);
                    activity.startActivity(intent);
                }
                break;
            }
            case 7:
                ((ConfirmOrderActivity) arg).onAlbumOptionSelected((BottomSheetDialog) target);
                break;
            case 8: {
                CouponAdapter.CouponViewHolder holder = (CouponAdapter.CouponViewHolder) target;
                CouponAdapter adapter = (CouponAdapter) arg;
                // Kind 8: here the view holder is the target and the adapter is the arg, the
                // reverse of kinds 2 and 4.
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound. Only coupons with status 1
                // reach the listener.
                if (adapterPosition != RecyclerView.NO_POSITION && adapter.getItems().get(adapterPosition).getStatus() == 1) {
                    Function1 listener = adapter.getOnUseNowClick();
                    if (listener != null) {
                        // The coupon is read again at the same position, so the listener gets the
                        // coupon whose status was just checked.
                        listener.invoke(adapter.getItems().get(adapterPosition));
                    }
                }
                break;
            }
            case 9: {
                // Kind 9: the listener itself is the target and may be null. The item is passed
                // through unchanged.
                Function1 listener = (Function1) target;
                ServiceContent item = (ServiceContent) arg;
                if (listener != null) {
                    listener.invoke(item);
                }
                break;
            }
            case 10: {
                EvroNorAdapter adapter = (EvroNorAdapter) target;
                ShoppingMallOrder order = (ShoppingMallOrder) arg;
                // Kind 10: the same pattern as kind 2, but for orders, through onOrderClick.
                Function1 listener = adapter.onOrderClick;
                if (listener != null) {
                    listener.invoke(order);
                }
                break;
            }
            // Every kind other than 0 to 10 lands here. It was the Banner library's own item-click
            // lambda (private to BannerAdapter, which wires its item clicks itself); nothing
            // constructs this class with such a kind, so it does nothing here.
            default:
                break;
        }
    }
}
