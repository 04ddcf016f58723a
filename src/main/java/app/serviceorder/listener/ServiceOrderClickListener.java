/*
 * Opens the service order detail screen for one list entry. The order number is logged and passed
 * as the "orderNo" extra, and the holder, context and item are captured when the listener is
 * created.
 */
package app.serviceorder.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity;
import com.tordadex.xmy_client.entity.ServiceOrderDetail;

public final class ServiceOrderClickListener implements View.OnClickListener {
    public final ServiceOrdersAdapter.ServiceOrderViewHolder adapter;
    public final Context context;
    public final ServiceOrderDetail item;

    public ServiceOrderClickListener(ServiceOrdersAdapter.ServiceOrderViewHolder adapter, Context context, ServiceOrderDetail item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.context, ServiceOrderDetailActivity.class);
        // The log uses the adapter's tag so these messages are grouped with the list's own
        // logging.
        Log.d("ServiceOrdersAdapter",
                "\u67e5\u8be2\u7684\u8ba2\u5355\u53f7\u4e3a: " + this.item.getOrderNo());
        intent.putExtra("orderNo", this.item.getOrderNo());
        // The activity is started from the captured context.
        this.context.startActivity(intent);
    }
}
