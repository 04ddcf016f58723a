/*
 * Wraps the activity_history_records layout, whose only exposed view is its LinearLayout root,
 * reachable through both getRoot and the main field. The inflate overloads build the tree and pass
 * it to bind, which does no child lookups.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ActivityHistoryRecordsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  public final LinearLayout main;

  private ActivityHistoryRecordsBinding(LinearLayout rootView,
      LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistoryRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHistoryRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHistoryRecordsBinding bind(View rootView) {
    // There are no children to look up and so no resource ID to report, so a null root is rejected
    // by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout main = (LinearLayout) rootView;

    return new ActivityHistoryRecordsBinding((LinearLayout) rootView, main);
  }
}
