/*
 * Binds the activity_service_orders layout, a LinearLayout root holding a RecyclerView and a
 * CustomTabLayout, to typed fields. inflate builds the view tree and hands its root to bind. bind
 * looks up recyclerView first and tabLayout second, and returns a binding only when both are
 * found, throwing otherwise.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.custom.CustomTabLayout;

@SuppressWarnings("unused")
public final class ActivityServiceOrdersBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final CustomTabLayout tabLayout;

    private ActivityServiceOrdersBinding(LinearLayout rootView, RecyclerView recyclerView,
                                         CustomTabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override


    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityServiceOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityServiceOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // parent, if given, only supplies layout params here. Attaching is done below, so the
        // inflated root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_service_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityServiceOrdersBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookup order decides the report: with both views absent, id still holds
            // R.id.recyclerView at the break, so that one is named.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityServiceOrdersBinding((LinearLayout) rootView, recyclerView, tabLayout);
        }
        // The exception is unchecked, so callers of bind and inflate need not declare it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
