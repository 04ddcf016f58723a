/*
 * Routes clicks for three kinds of rows through one listener, with kind choosing the action. Kind
 * 0 moves a place adapter's selection to the clicked row, redraws the old and new rows, then
 * passes the place to the adapter's optional callback. Kind 1 forwards a service item's type name
 * and position to the adapter's listener. Kind 2 records the chosen reason on the refund activity
 * and marks only the image at that position as selected; any other kind does nothing.
 */
package app.location.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordadex.xmy_client.component.service.ServiceTypeAdapter;
import com.tordadex.xmy_client.component.shopping_order_request_refund.ShoppingOrderRequestRefundActivity;
import com.tordadex.xmy_client.entity.ServiceItem;

import java.util.List;

import app.poisearch.PoiItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    @Override public final void onClick(final View view) {
        switch (kind) {
        case 0: {
        final PoiAdapter poiAdapter = (PoiAdapter)owner;
        final PoiItem poi = (PoiItem)item;
        // The old index is read before it is overwritten so that both rows redraw; clicking the
        // already selected row just notifies that row twice.
        final int previousIndex = poiAdapter.selectedIndex;
        poiAdapter.selectedIndex = position;
        poiAdapter.notifyItemChanged(previousIndex);
        poiAdapter.notifyItemChanged(poiAdapter.selectedIndex);
        final Function1<? super PoiItem, Unit> onItemClickListener = poiAdapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.invoke(poi);
        }
        return;
        }
        case 1: {
        final ServiceTypeAdapter adapter = (ServiceTypeAdapter)owner;
        final ServiceItem serviceItem = (ServiceItem)item;
        final ServiceTypeAdapter.ServiceTypeClickListener listener = adapter.getListener();
        if (listener != null) {
            listener.onItemClick(serviceItem.getTypeName(), position);
        }
        return;
        }
        case 2: {
        final ShoppingOrderRequestRefundActivity shoppingOrderRequestRefundActivity = (ShoppingOrderRequestRefundActivity)owner;
        final List list = (List)item;
        shoppingOrderRequestRefundActivity.selectedReason = position;
        // Indices run 0, 1, 2 over the image list; with position 1 and three images only the
        // second ends up selected, giving single-choice behaviour.
        int index = 0;
        for (Object element : list) {
            final int nextIndex = index + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE; throwIndexOverflow
            // throws, so the following throw is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final ImageView otherImageView = (ImageView)element;
            otherImageView.setSelected(index == position);
            index = nextIndex;
        }
        return;
        }
        default:
        // The banner's own item click lives in the banner library's adapter.
        return;
        }
    }

    /**
     * The two constructors differ only in parameter order; this one also requires the owner to be
     * a RecyclerView adapter.
     */
    public DispatchClickListener(final RecyclerView.Adapter<?> owner, final Object item, final int position, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public DispatchClickListener(final Object owner, final int position, final Object item, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }
}
