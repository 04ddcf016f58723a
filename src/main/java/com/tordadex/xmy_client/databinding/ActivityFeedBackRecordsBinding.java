package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

/**
 * Binding for activity_feed_back_records, which exposes only rv_feedback_records. After bind, that
 * field is never null.
 */
public final class ActivityFeedBackRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFeedbackRecords;

  private ActivityFeedBackRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFeedbackRecords) {
    this.rootView = rootView;
    this.rvFeedbackRecords = rvFeedbackRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_feed_back_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_feedback_records;
      RecyclerView rvFeedbackRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackRecords == null) {
        break missingId;
      }

      // The cast requires the root of activity_feed_back_records to be a LinearLayout.
      return new ActivityFeedBackRecordsBinding((LinearLayout) rootView, rvFeedbackRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
