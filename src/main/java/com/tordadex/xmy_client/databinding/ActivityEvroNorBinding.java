/*
 * Binds the activity_shopping_mall_orders layout, a LinearLayout root with a RecyclerView and a
 * CustomTabLayout, to typed fields. Either inflate overload inflates the layout and passes its
 * root to bind, and bind can also be called on a view already inflated. The constructor runs only
 * after every lookup succeeds, so a returned binding never holds a null field.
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
public final class ActivityEvroNorBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final CustomTabLayout tabLayout;

    private ActivityEvroNorBinding(LinearLayout rootView, RecyclerView recyclerView,
                                              CustomTabLayout tabLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override


    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEvroNorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEvroNorBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the layout root that bind
        // casts, while parent still supplies layout params. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_shopping_mall_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEvroNorBinding bind(View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.recyclerView;
            // The lookup result is cast to RecyclerView on assignment, so a view of another type
            // with this id throws ClassCastException rather than breaking out.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityEvroNorBinding((LinearLayout) rootView, recyclerView,
                    tabLayout);
        }
        // The message names the missing id as package:id/entry, for example
        // com.tordadex.xmy_client:id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
