/*
 * Dispatches clicks on the order detail screen by the type fixed at construction: 0 asks the user
 * to confirm cancelling, 1 opens the dialer, 2 starts prepayment, and any other value opens the
 * refund request screen with the current order. It works in tandem with
 * ShoppingMallDetailClickListener. The cancel dialog hands control to that class with type 2,
 * whose default branch cancels the order. That class's refund dialog builds this class with type
 * 3, which lands in the default branch here.
 */
package app.shoppingmall.detail;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.shopping_order_request_refund.ShoppingOrderRequestRefundActivity;
import com.tordadex.xmy_client.component.shoppingmall_detail_order.ShoppingMallDetailOrderActivity;
import com.tordadex.xmy_client.entity.ShoppingMallOrder;
import app.auth.UserSession;
import ui.dialog.CommonDialogFragment;

public final class ShoppingMallDetailActionListener implements View.OnClickListener {
    public final int type;
    public final ShoppingMallDetailOrderActivity activity;

    public ShoppingMallDetailActionListener(ShoppingMallDetailOrderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Type 2 on ShoppingMallDetailClickListener falls into its default branch, which
                // calls cancelOrder on the view model.
                CommonDialogFragment dialog = CommonDialogFragment.Companion.newInstance(supportFragmentManager);
                dialog.reset();
                dialog.messageRes = R.string.cancel_confirm;
                dialog.listener = new ShoppingMallDetailClickListener(activity, 2);
                dialog.show();
                return;
            }

            case 2: {
                // 检查用户是否已登录并获取openid
                boolean isLoggedIn = UserSession.INSTANCE.isLoggedIn();
                String openid = UserSession.INSTANCE.getOpenId();

                if (isLoggedIn) {
                    // 记录日志，包含openid信息
                    StringBuilder builder = new StringBuilder().append("开始获取预支付ID - OpenID：")
                            .append(openid).append("，订单号：");
                    ShoppingMallOrder order = activity.getOrder();
                    // When no order is loaded, the log shows the order number as null; the order
                    // is checked again below before prepaying.
                    builder.append(order != null ? order.getOrderNo() : null);
                    Log.d("ShoppingConfirmOrder", builder.toString());

                    ShoppingMallOrder currentOrder = activity.getOrder();
                    // Prepayment is requested only when both an order and its order number exist;
                    // otherwise this branch ends with no request and no toast.
                    if (currentOrder != null) {
                        String orderNo = currentOrder.getOrderNo();
                        if (orderNo != null) {
                            ShoppingMallDetailViewModel viewModel = activity.viewModel;
                            viewModel.prepay(openid, orderNo, 1);
                        }
                    }
                } else {
                    // 未登录状态，记录错误日志
                    Log.e("ShoppingConfirmOrder", "获取OpenID失败");
                    activity.showToast("获取用户信息失败，请重新登录");
                }
                return;
            }

            case 1: {
                // 400 热线
                Intent top = new Intent(Intent.ACTION_DIAL); // 打电话

                top.setData(Uri.parse("tel:" + "4000000000"));
                activity.startActivity(top);
                return;
            }

            // Reached with type 3 from the refund confirmation dialog; the extra carries the
            // current order, which is null if none is loaded.
            default: {
                activity.startActivity(
                        new Intent(activity, ShoppingOrderRequestRefundActivity.class)
                                .putExtra("order", activity.getOrder()));
                return;
            }
        }
    }
}
