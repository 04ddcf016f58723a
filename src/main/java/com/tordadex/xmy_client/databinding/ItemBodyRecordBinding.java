/*
 * Wraps the item_body_record layout, a LinearLayout holding a RecyclerView and a text view, and
 * exposes both as final fields. The inflate overloads build the tree and delegate to bind, which
 * resolves the RecyclerView first and then the text view. The first id that cannot be found is
 * turned into its resource name and reported in a NullPointerException, so no partly bound
 * instance is ever returned.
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

public final class ItemBodyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDetailRecord;

  @NonNull
  public final TextView tvData;

  private ItemBodyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDetailRecord, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.rvDetailRecord = rvDetailRecord;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_body_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource, and the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.rv_detail_record;
      RecyclerView rvDetailRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailRecord == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises a
      // ClassCastException here.
      return new ItemBodyRecordBinding((LinearLayout) rootView, rvDetailRecord, tvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
