/*
 * Runs when the bottom dialog is dismissed and puts the coupon screen back into its normal,
 * non-reserve state.
 */
package app.coupon;

import android.content.DialogInterface;
import android.util.Log;

import com.tordadex.xmy_client.component.use_coupon.UseCouponActivity;


/**
 * 底部弹窗关闭监听器
 */
public final class CouponDismissListener implements DialogInterface.OnDismissListener {
    public final UseCouponActivity activity;

    public CouponDismissListener(UseCouponActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog){
        UseCouponActivity useCouponActivity =  this.activity;
        Log.d("UseCouponActivity", "底部弹窗关闭");
        useCouponActivity.isReserveMode = false;
        // Clearing the reference matters because the click handler checks the dialog for null
        // before dismissing it.
        useCouponActivity.dialog = null;
        useCouponActivity.updateReserveButton();
    }
}
