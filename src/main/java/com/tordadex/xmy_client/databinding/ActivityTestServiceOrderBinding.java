/*
 * Binds activity_test_service_order: a LinearLayout root with one required Button. inflate creates
 * the tree and passes it to bind, which looks up btnTestServiceOrder. It returns an instance when
 * the button is found and otherwise throws with the button's resource name.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ActivityTestServiceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single bound child, found by id anywhere under the root.
   */
  @NonNull
  public final Button btnTestServiceOrder;

  private ActivityTestServiceOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTestServiceOrder) {
    this.rootView = rootView;
    this.btnTestServiceOrder = btnTestServiceOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestServiceOrderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnTestServiceOrder;
      Button btnTestServiceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTestServiceOrder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the button lookup succeeds, so a missing
      // button is reported before any type mismatch in the root.
      return new ActivityTestServiceOrderBinding((LinearLayout) rootView, btnTestServiceOrder);
    }
    // Only one id can reach this point, so the message always names btnTestServiceOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
