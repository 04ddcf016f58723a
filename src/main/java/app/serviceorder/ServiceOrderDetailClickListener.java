/*
 * Handles taps on the service order detail screen by action code: 0 opens a confirmation dialog, 1
 * opens the phone dialer with a fixed number, and any other code cancels the order through the
 * activity's view model. The dialog opened for code 0 is given a new listener with code 2, so that
 * listener runs the cancel branch. The order number is read from the activity when the tap
 * happens, not when the listener is built.
 */
package app.serviceorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity;

import ui.dialog.CommonDialogFragment;

public final class ServiceOrderDetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the cancel branch.
     */
    public final int action;
    public final ServiceOrderDetailActivity activity;

    public ServiceOrderDetailClickListener(ServiceOrderDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ServiceOrderDetailActivity serviceOrderDetailActivity = this.activity;
                CommonDialogFragment.Companion companion = CommonDialogFragment.Companion;
                FragmentManager supportFragmentManager = serviceOrderDetailActivity.getSupportFragmentManager();
                CommonDialogFragment dialog = companion.newInstance(supportFragmentManager);
                dialog.reset();
                dialog.titleRes = R.string.cancel_confirm;
                // Code 2 has no case label of its own, so when the dialog calls this listener it
                // reaches the default branch and cancels.
                dialog.listener = new ServiceOrderDetailClickListener(serviceOrderDetailActivity, 2);
                dialog.show();
                return;
            case 1:
                Context context = this.activity;
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:4001234567"));
                context.startActivity(intent);
                return;
            default:
                ServiceOrderDetailActivity serviceOrderDetailActivity2 = this.activity;
                String str = serviceOrderDetailActivity2.orderNo;
                // Without an order number nothing is sent, and the tap has no visible effect.
                if (str != null) {
                    // 确认取消后，在 ViewModel 作用域中发起取消订单
                    ServiceOrderDetailViewModel serviceOrderDetailViewModel = serviceOrderDetailActivity2.viewModel;
                    serviceOrderDetailViewModel.cancelServiceOrder(str);
                }
                return;
        }
    }

}
