/*
 * Handles clicks on the order detail screen by the type fixed at construction: 0 opens
 * ShowLocationActivity with the order's pick-up coordinates, 1 asks the user to confirm a refund,
 * and any other value cancels the current order. The cancel branch is reached through the confirm
 * dialog that ShoppingMallDetailActionListener builds with type 2.
 */
package app.shoppingmall.detail;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.location.ShowLocationActivity;
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity;
import com.tordadex.xmy_client.entity.ShoppingMallOrder;
import ui.dialog.CommonDialogFragment;

public final class ShoppingMallDetailClickListener implements View.OnClickListener {
    public final int type;
    public final ShoppingMallDetailOrderActivity activity;

    public ShoppingMallDetailClickListener(ShoppingMallDetailOrderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1: {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The dialog's listener is ShoppingMallDetailActionListener with type 3, whose
                // default branch opens the refund request screen for this order.
                CommonDialogFragment dialog = CommonDialogFragment.Companion.newInstance(supportFragmentManager);
                dialog.reset();
                dialog.messageRes = R.string.refund_confirm;
                dialog.listener = new ShoppingMallDetailActionListener(activity, 3);
                dialog.show();
                return;
            }

            case 0: {
                Intent intent = new Intent(activity, ShowLocationActivity.class);
                ShoppingMallOrder order = activity.getOrder();
                // Each coordinate comes from its own getOrder call and is stored as a null extra
                // when no order is loaded.
                intent.putExtra("latitude", order != null ? order.getPickUpLatitute() : null);
                ShoppingMallOrder currentOrder = activity.getOrder();
                intent.putExtra("longitude", currentOrder != null ? currentOrder.getPickUpLongitute() : null);
                activity.startActivity(intent);
                return;
            }

            default: {
                // Cancel the order once the user has confirmed
                ShoppingMallOrder order = activity.getOrder();
                // Only the order is null-checked; its order number is passed to cancelOrder
                // exactly as returned.
                if (order != null) {
                    ShoppingMallDetailViewModel viewModel = activity.viewModel;
                    String orderNo = order.getOrderNo();
                    viewModel.cancelOrder(orderNo);
                }
                return;
            }
        }
    }
}
