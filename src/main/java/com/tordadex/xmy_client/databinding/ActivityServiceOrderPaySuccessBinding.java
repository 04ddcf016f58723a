/*
 * Binds the activity_service_order_pay_success layout, a LinearLayout root with two
 * MaterialButtons, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds btn_back_to_home and then btn_scan_order, and builds the binding only when both
 * exist, so its button fields are never null.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

@SuppressWarnings("unused")
public final class ActivityServiceOrderPaySuccessBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton btnBackToHome;

    public final MaterialButton btnScanOrder;

    private ActivityServiceOrderPaySuccessBinding(LinearLayout rootView, MaterialButton btnBackToHome,
                                                  MaterialButton btnScanOrder) {
        this.rootView = rootView;
        this.btnBackToHome = btnBackToHome;
        this.btnScanOrder = btnScanOrder;
    }

    /**
     * Narrows ViewBinding's getRoot return type to LinearLayout, the type bind cast the root to,
     * so callers need no cast.
     */
    @Override


    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root comes back detached with no parent layout
     * params.
     */
    public static ActivityServiceOrderPaySuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityServiceOrderPaySuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_service_order_pay_success, parent, false);
        // With attachToParent true the caller must pass a non-null parent. The view is added here,
        // after inflating with false, so inflate still returns the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityServiceOrderPaySuccessBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_back_to_home;
            MaterialButton btnBackToHome = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToHome == null) {
                break missingId;
            }

            id = R.id.btn_scan_order;
            MaterialButton btnScanOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnScanOrder == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityServiceOrderPaySuccessBinding((LinearLayout) rootView, btnBackToHome, btnScanOrder);
        }
        // The message carries the resource name in package:type/entry form, such as
        // com.tordadex.xmy_client:id/btn_scan_order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
