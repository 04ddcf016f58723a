/*
 * Keeps the activity's selected scheme ids and the displayed total in step as a scheme's checkbox
 * toggles. The running total lives only in the tvPrice text. Each event parses that text, adjusts
 * it by this scheme's price and writes it back, so toggles across all schemes add up on the screen
 * value.
 */
package app.confirmorder.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity;
import com.tordadex.xmy_client.entity.SchemeItem;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Checking a scheme records its id in selectedSchemeIds and adds its price to the shown total.
 * Unchecking removes the id and subtracts the price.
 */
final public class SchemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConfirmOrderActivity activity;
    public final SchemeItem scheme;

    public SchemeCheckListener(ConfirmOrderActivity confirmOrderActivity, SchemeItem scheme) {
        this.activity = confirmOrderActivity;
        this.scheme = scheme;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ConfirmOrderActivity activity = this.activity;
        SchemeItem scheme = this.scheme;
        if (isChecked) {
            // If the id is already in the list, a repeated check does nothing and the price is not
            // added twice. A null id is never added to the list, but its price still is.
            if (!CollectionsKt.contains(activity.selectedSchemeIds, scheme.getId())) {
                Number it = scheme.getId();
                if (it != null) {
                    activity.selectedSchemeIds.add(Integer.valueOf(it.intValue()));
                }
                // falls back to the stored total when the shown price cannot be parsed
                Double price = StringsKt.toDoubleOrNull(StringsKt.replace(activity.getBinding().tvPrice.getText().toString(), "¥", "", false));
                double currentPrice = price != null ? price.doubleValue() : activity.totalFare != null ? activity.totalFare.doubleValue() : 0.0d;
                Double planPrice = scheme.getPrice();
                // BigDecimal.valueOf works from the decimal string form, so a shown ¥0.1 plus a
                // plan price of 0.2 gives 0.3 rather than 0.30000000000000004, and the text reads
                // ¥0.3.
                double newPrice = BigDecimal.valueOf(currentPrice).add(BigDecimal.valueOf(planPrice != null ? planPrice.doubleValue() : 0.0d)).doubleValue();
                activity.getBinding().tvPrice.setText("¥" + newPrice);
            }
        } else {
            ArrayList arrayList = activity.selectedSchemeIds;
            Integer id = scheme.getId();
            // Because id is an Integer, remove uses the object overload and drops that value
            // rather than an index. The price below is subtracted whether or not the id was in the
            // list.
            arrayList.remove(id);
            Double price2 = StringsKt.toDoubleOrNull(StringsKt.replace(activity.getBinding().tvPrice.getText().toString(), "¥", "", false));
            double currentPrice2 = price2 != null ? price2.doubleValue() : activity.totalFare != null ? activity.totalFare.doubleValue() : 0.0d;
            Double planPrice2 = scheme.getPrice();
            double newPrice2 = BigDecimal.valueOf(currentPrice2).subtract(BigDecimal.valueOf(planPrice2 != null ? planPrice2.doubleValue() : 0.0d)).doubleValue();
            activity.getBinding().tvPrice.setText("¥" + newPrice2);
        }
        Log.d("ConfirmOrder", "当前选中的方案ID: " + activity.selectedSchemeIds);
    }
}
