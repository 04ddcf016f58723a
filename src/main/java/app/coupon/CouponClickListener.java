/*
 * Handles the coupon screen's button clicks, sharing one listener class between the back action
 * and the reserve button. Type 0 closes the screen; any other type acts on the activity's selected
 * coupons, either closing the reserve dialog or passing the selection on to order confirmation.
 */
package app.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity;
import com.tordadex.xmy_client.entity.CouponItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class CouponClickListener implements View.OnClickListener {
    public final int type;
    public final UseCouponActivity activity;

    public CouponClickListener(UseCouponActivity useCouponActivity,int type){
        this.type = type;
        this.activity = useCouponActivity;
    }

    @Override
    public final void onClick(View view){
        int i = type;
        UseCouponActivity couponActivity = activity;
        switch(i){
            case 0:
                couponActivity.finish();
                return;
            default:
                Log.d("UseCouponActivity", "立即预约按钮被点击");
                // The count toast runs before either branch, so it shows even when the click only
                // leaves reserve mode.
                Toast.makeText(couponActivity, "已选择 " + couponActivity.selectedCoupons.size() + " 张优惠券", Toast.LENGTH_SHORT).show();
                Log.d("UseCouponActivity", "选择的优惠券为: " + couponActivity.selectedCoupons);
                // In reserve mode the click only closes the dialog and resets state; the flag is
                // cleared before updateReserveButton and refreshSelectedCouponView run, so both
                // see it false.
                if (couponActivity.isReserveMode) {
                    Dialog dialog = couponActivity.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    couponActivity.isReserveMode = false;
                    couponActivity.updateReserveButton();
                    couponActivity.refreshSelectedCouponView();
                } else {
                    Log.d("UseCouponActivity", "准备跳转到确认订单页面");
                    Iterable<CouponItem> selectedCoupons = couponActivity.selectedCoupons;
                    CouponItem firstSelected;
                    // Takes the first selected coupon by index for lists and by iterator
                    // otherwise, giving null when nothing is selected.
                    if (selectedCoupons instanceof List) {
                        List<CouponItem> selectedList = (List<CouponItem>) selectedCoupons;
                        firstSelected = selectedList.isEmpty() ? null : selectedList.get(0);
                    } else {
                        Iterator<CouponItem> iterator = selectedCoupons.iterator();
                        firstSelected = iterator.hasNext() ? iterator.next() : null;
                    }
                    // The store comes from the first coupon only; with no selection it falls back
                    // to store 1.
                    int storeId = firstSelected != null ? firstSelected.getStoreId() : 1;
                    Intent intent = new Intent(couponActivity, ConfirmOrderActivity.class);
                    intent.putExtra("coupon_id", couponActivity.couponId);
                    intent.putExtra("storeId", storeId);
                    Iterable<CouponItem> list = couponActivity.selectedCoupons;
                    // Capacity is the selection's size when it is a Collection, else 10; ids keep
                    // the selection's iteration order.
                    ArrayList<Integer> couponIds = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator<CouponItem> it = list.iterator();
                    while (it.hasNext()){
                        couponIds.add(Integer.valueOf(it.next().getId()));
                    }
                    // Ids go out as an int array, followed by a true from_use_coupon flag.
                    intent.putExtra("selected_coupon_ids", CollectionsKt.toIntArray(couponIds));
                    intent.putExtra("from_use_coupon", true);
                    couponActivity.startActivity(intent);
                    Log.d("UseCouponActivity", "已执行跳转操作，storeId: " + storeId);
                }
                return;
        }
    }

}
