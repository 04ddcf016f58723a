/*
 * Handles taps on the service order detail screen by action code: 0 returns to the main activity's
 * service tab, 1 shows a refund notice dialog, 2 retries payment, and any other code requests a
 * refund. The refund dialog is given a listener with code 3, which lands in the default branch, so
 * the refund request goes out from that dialog's listener. Payment reads login state and ids from
 * the UserSession singleton, and order data from the activity's orderNo and orderDetail fields. It
 * then asks the activity's view model for a prepay id.
 */
package app.serviceorder;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.main.MainActivity;
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity;
import com.tordadex.xmy_client.entity.ServiceOrderDetail;

import app.auth.UserSession;
import ui.dialog.CommonDialogFragment;

public final class ServiceOrderDetailOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; 0, 1 and 2 have their own cases and every other value requests a
     * refund.
     */
    public final int action;
    public final ServiceOrderDetailActivity activity;

    public ServiceOrderDetailOptionClickListener(ServiceOrderDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                ServiceOrderDetailActivity serviceOrderDetailActivity = this.activity;
                Intent intent = new Intent(serviceOrderDetailActivity, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity in
                // the task and hands it this intent instead of creating another instance. The
                // detail screen then finishes itself so it does not remain on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Add parameter to switch to service tab (index 1)
                intent.putExtra("selected_tab", 1);
                Log.d("ServiceOrderDetail", "准备跳转到MainActivity服务页, intent: " + intent + ", extras: " + intent.getExtras());
                serviceOrderDetailActivity.startActivity(intent);
                serviceOrderDetailActivity.finish();
                break;
            case 1:
                ServiceOrderDetailActivity serviceOrderDetailActivity3 = this.activity;
                CommonDialogFragment.Companion companion = CommonDialogFragment.Companion;
                FragmentManager supportFragmentManager = serviceOrderDetailActivity3.getSupportFragmentManager();
                CommonDialogFragment dialog = companion.newInstance(supportFragmentManager);
                dialog.messageColor = R.color.color_333333;
                dialog.confirmText = R.string.confirm_refund;
                dialog.cancelText = R.string.think_more;
                dialog.cancelTextColor = R.color.gray_delete;
                dialog.titleRes = R.string.refund_notice;
                dialog.message = "所有已付订单，如需退订，当天支付订单可全额退款；因涉及助浴流程、人员安排的复杂性，如次日退款，将收取10%费用，服务当天不支持退款，请您谅解。";
                // Code 3 matches no case label, so the dialog's listener runs the default branch,
                // which sends the refund request.
                dialog.listener = new ServiceOrderDetailOptionClickListener(serviceOrderDetailActivity3, 3);
                dialog.show();
                break;
            case 2:
                ServiceOrderDetailActivity serviceOrderDetailActivity4 = this.activity;
                UserSession userSession = UserSession.INSTANCE;
                boolean isLoggedIn = userSession.isLoggedIn();
                String openId = userSession.getOpenId();
                String token = userSession.getToken();
                String userId = userSession.getMmapId();
                Log.d("ServiceOrderDetail", "立即支付按钮被点击");
                Log.d("ServiceOrderDetail", "登录状态: isLogin=" + isLoggedIn);
                Log.d("ServiceOrderDetail", "openId: " + openId);
                // Only the token's length is logged; a null token prints "null/empty".
                Log.d("ServiceOrderDetail", "token: " + (token != null ? "有值(" + token.length() + "字符)" : "null/empty"));
                Log.d("ServiceOrderDetail", "userId: " + userId);
                
                // When the session is not logged in, an error is logged and a toast asks the user
                // to log in again; no request is made.
                if (isLoggedIn) {
                    Log.d("ServiceOrderDetail", "开始获取服务订单预支付ID - OpenID：" + openId + "，订单号：" + serviceOrderDetailActivity4.orderNo);
                    String str = serviceOrderDetailActivity4.orderNo;
                    // A null order number skips the whole payment path silently, with no toast.
                    if (str != null) {
                        ServiceOrderDetail orderDetail = serviceOrderDetailActivity4.orderDetail;
                        if (orderDetail != null) {
                            Log.d("ServiceOrderDetail", "重新支付前 - olderInfo: " + orderDetail.getOlderInfo());
                            Log.d("ServiceOrderDetail", "重新支付前 - concatName: " + (orderDetail.getOlderInfo() != null ? orderDetail.getOlderInfo().getConcatName() : null));
                            Log.d("ServiceOrderDetail", "重新支付前 - orderDetail.olderId: " + orderDetail.getOlderId());
                            Log.d("ServiceOrderDetail", "重新支付前 - olderInfo.id: " + (orderDetail.getOlderInfo() != null ? orderDetail.getOlderInfo().getId() : null));
                            
                            // 统一使用olderInfo的id字段，如果olderInfo不存在则回退到olderId
                            Integer olderIdValue = orderDetail.getOlderInfo() != null 
                                ? Integer.valueOf(orderDetail.getOlderInfo().getId()) 
                                : orderDetail.getOlderId();
                            
                            // The id comes from olderInfo.getId() when olderInfo exists, otherwise
                            // from getOlderId(). Null and 0 both count as invalid. For example,
                            // olderInfo null and olderId 0 leads to the "order data" toast instead
                            // of a payment request.
                            if (olderIdValue != null && olderIdValue != 0) {
                                // 检查openId是否有效
                                if (openId == null) {
                                    // A null openId only produces a warning, and it is still
                                    // passed to the view model.
                                    Log.w("ServiceOrderDetail", "openId为null，但尝试继续支付流程");
                                }
                                
                                ServiceOrderDetailViewModel serviceOrderDetailViewModel = serviceOrderDetailActivity4.viewModel;
                                String bloodPressure = orderDetail.getBloodPressure();
                                // Unboxing cannot throw here because null was excluded by the
                                // check above.
                                int intValue = olderIdValue;
                                String orderTimeStr = orderDetail.getOrderTimeStr();
                                // A null order time becomes an empty string; bloodPressure, pulse
                                // and spo are passed through unchanged, possibly as null.
                                String orderTime = orderTimeStr == null ? "" : orderTimeStr;
                                String pulse = orderDetail.getPulse();
                                String spo = orderDetail.getSpo();
                                serviceOrderDetailViewModel.obtainServiceOrderPrepayId(bloodPressure, intValue, openId, str,
                                        orderTime, pulse, spo, 1, null, null);
                            } else {
                                Log.e("ServiceOrderDetail", "无效的被服务人员ID: " + olderIdValue);
                                Log.e("ServiceOrderDetail", "orderDetail.olderId: " + orderDetail.getOlderId());
                                Log.e("ServiceOrderDetail", "orderDetail.olderInfo?.id: " + (orderDetail.getOlderInfo() != null ? orderDetail.getOlderInfo().getId() : null));
                                serviceOrderDetailActivity4.showToast("订单数据异常，请刷新后重试");
                            }
                        }
                        // This runs after the non-null block, so for a given orderDetail exactly
                        // one of the two blocks acts.
                        if (orderDetail == null) {
                            Log.e("ServiceOrderDetail", "订单详情为空，无法重新支付");
                            serviceOrderDetailActivity4.showToast("订单信息获取失败，请刷新后重试");
                        }
                    }
                } else {
                    Log.e("ServiceOrderDetail", "获取OpenID失败");
                    serviceOrderDetailActivity4.showToast("获取用户信息失败，请重新登录");
                }
                break;
            default:
                ServiceOrderDetailActivity serviceOrderDetailActivity5 = this.activity;
                // The refund branch does not check the login state; whatever getOpenId returns,
                // null included, goes to requestRefund.
                String openId2 = UserSession.INSTANCE.getOpenId();
                String str2 = serviceOrderDetailActivity5.orderNo;
                // As with cancel, a missing order number means no refund request and no message.
                if (str2 != null) {
                    // 确认退款后，在 ViewModel 作用域中发起退款请求
                    ServiceOrderDetailViewModel serviceOrderDetailViewModel2 = serviceOrderDetailActivity5.viewModel;
                    serviceOrderDetailViewModel2.requestRefund(openId2, str2);
                }
                break;
        }

    }

}
