/*
 * Binds the item_health_record layout, a LinearLayout root holding a RecyclerView and a date text
 * view. inflate builds the tree and calls bind, which finds rvDetailRecord and then tvDate by id.
 * bind either returns a complete instance or throws a NullPointerException naming the missing id.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ItemHealthRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here. No adapter or layout manager is set, so the caller must
   * supply both before the list can show rows.
   */
  @NonNull
  public final RecyclerView rvDetailRecord;

  @NonNull
  public final TextView tvDate;

  private ItemHealthRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDetailRecord, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rvDetailRecord = rvDetailRecord;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.rv_detail_record;
      RecyclerView rvDetailRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailRecord == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; a root that is not a LinearLayout would fail at
      // this cast.
      return new ItemHealthRecordBinding((LinearLayout) rootView, rvDetailRecord, tvDate);
    }
    // Reached only after a break, with id naming either rv_detail_record or tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
